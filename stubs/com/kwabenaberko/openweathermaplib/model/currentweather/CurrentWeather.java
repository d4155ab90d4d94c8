// Stand-in for the OpenWeatherMap client library's current weather model (/data/2.5/weather).
package com.kwabenaberko.openweathermaplib.model.currentweather;

import com.kwabenaberko.openweathermaplib.model.common.Main;
import com.kwabenaberko.openweathermaplib.model.common.Weather;
import com.kwabenaberko.openweathermaplib.model.common.Wind;

import java.util.List;

/**
 * The library's model also reads rain, snow, clouds and visibility, which Gson drops here.
 */
public class CurrentWeather {
    private Coord coord;
    private List<Weather> weather;
    private Main main;
    private Wind wind;
    private Long dt;
    private Sys sys;
    private String name;

    public Coord getCoord() {
        return coord;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public Long getDt() {
        return dt;
    }

    public Sys getSys() {
        return sys;
    }

    public String getName() {
        return name;
    }

    public static class Coord {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public static class Sys {
        private String country;

        public String getCountry() {
            return country;
        }
    }
}
