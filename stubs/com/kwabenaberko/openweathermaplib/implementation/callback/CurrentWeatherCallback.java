// Stand-in for the OpenWeatherMap client library's current-weather callback.
package com.kwabenaberko.openweathermaplib.implementation.callback;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

public interface CurrentWeatherCallback {
    void onSuccess(CurrentWeather currentWeather);

    void onFailure(Throwable throwable);
}
