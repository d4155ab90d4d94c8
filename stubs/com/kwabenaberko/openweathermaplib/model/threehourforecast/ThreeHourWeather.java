// Stand-in for the OpenWeatherMap client library's model of one three-hour forecast entry.
package com.kwabenaberko.openweathermaplib.model.threehourforecast;

import com.google.gson.annotations.SerializedName;
import com.kwabenaberko.openweathermaplib.model.common.Main;
import com.kwabenaberko.openweathermaplib.model.common.Weather;
import com.kwabenaberko.openweathermaplib.model.common.Wind;

import java.util.List;

/**
 * Lacks the library entry's clouds, rain, snow and dt_txt.
 */
public class ThreeHourWeather {
    private Long dt;
    private Main main;
    @SerializedName("weather")
    private List<Weather> weatherArray;
    private Wind wind;

    public Long getDt() {
        return dt;
    }

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeatherArray() {
        return weatherArray;
    }

    public Wind getWind() {
        return wind;
    }
}
