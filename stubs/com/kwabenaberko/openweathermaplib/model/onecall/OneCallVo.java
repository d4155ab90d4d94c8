// Stand-in for the OpenWeatherMap client library's one-call model (/data/2.5/onecall).
package com.kwabenaberko.openweathermaplib.model.onecall;

import com.kwabenaberko.openweathermaplib.model.common.Weather;

import java.util.List;

/**
 * Only hourly and daily; the library's also has current.
 */
public class OneCallVo {
    private List<HourlyBean> hourly;
    private List<DailyBean> daily;

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public static class HourlyBean {
        private long dt;
        private double temp;
        private List<Weather> weather;

        public long getDt() {
            return dt;
        }

        public double getTemp() {
            return temp;
        }

        public List<Weather> getWeather() {
            return weather;
        }
    }

    public static class DailyBean {
        private TempBean temp;
        private double rain;
        private double snow;

        public TempBean getTemp() {
            return temp;
        }

        public double getRain() {
            return rain;
        }

        public double getSnow() {
            return snow;
        }

        public static class TempBean {
            private double min;
            private double max;

            public double getMin() {
                return min;
            }

            public double getMax() {
                return max;
            }
        }
    }
}
