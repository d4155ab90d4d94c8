// Stand-in for the OpenWeatherMap client library's weather condition model.
package com.kwabenaberko.openweathermaplib.model.common;

/**
 * Description only, unlike the library's.
 */
public class Weather {
    private String description;

    public String getDescription() {
        return description;
    }
}
