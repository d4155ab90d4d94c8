// Stand-in for the OpenWeatherMap client library's wind model.
package com.kwabenaberko.openweathermaplib.model.common;

/**
 * Speed only, unlike the library's.
 */
public class Wind {
    private double speed;

    public double getSpeed() {
        return speed;
    }
}
