// Stand-in for the OpenWeatherMap client library's five-day, three-hour forecast model (/data/2.5/forecast).
package com.kwabenaberko.openweathermaplib.model.threehourforecast;

import java.util.List;

public class ThreeHourForecast {
    private int cnt;
    private List<ThreeHourWeather> list;
    private City city;

    public int getCnt() {
        return cnt;
    }

    public List<ThreeHourWeather> getList() {
        return list;
    }

    public City getCity() {
        return city;
    }

    /**
     * Lacks the library City's id, coord and population.
     */
    public static class City {
        private String name;
        private String country;

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }
    }
}
