// Stand-in for the OpenWeatherMap client library's three-hour forecast callback.
package com.kwabenaberko.openweathermaplib.implementation.callback;

import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourForecast;

public interface ThreeHourForecastCallback {
    void onSuccess(ThreeHourForecast threeHourForecast);

    void onFailure(Throwable throwable);
}
