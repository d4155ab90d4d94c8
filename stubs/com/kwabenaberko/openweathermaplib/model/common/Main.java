// Stand-in for the OpenWeatherMap client library's temperature block ("main").
package com.kwabenaberko.openweathermaplib.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Lacks the library Main's temp, pressure and humidity.
 */
public class Main {
    @SerializedName("temp_min")
    private double tempMin;
    @SerializedName("temp_max")
    private double tempMax;
    @SerializedName("feels_like")
    private double feelsLike;

    public double getTempMin() {
        return tempMin;
    }

    public double getTempMax() {
        return tempMax;
    }

    public double getFeelsLike() {
        return feelsLike;
    }
}
