// Stand-in for the OpenWeatherMap client library's helper: GETs the API (base URL from the system property "openweathermap.url") and answers on the main thread.
package com.kwabenaberko.openweathermaplib.implementation;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.implementation.callback.OneCallWeatherCallback;
import com.kwabenaberko.openweathermaplib.implementation.callback.ThreeHourForecastCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.kwabenaberko.openweathermaplib.model.onecall.OneCallVo;
import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourForecast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OpenWeatherMapHelper {
    public static final String URL_PROPERTY = "openweathermap.url";
    public static final String DEFAULT_URL = "https://api.openweathermap.org";

    public final String apiKey;
    public final Gson gson = new Gson();

    public OpenWeatherMapHelper(String apiKey) {
        this.apiKey = apiKey;
    }

    public void getCurrentWeatherByGeoCoordinates(double latitude, double longitude, final CurrentWeatherCallback callback) {
        fetch("/data/2.5/weather", latitude, longitude, CurrentWeather.class, new Answer<CurrentWeather>() {
            @Override
            public void answer(CurrentWeather value, Throwable error) {
                if (error == null) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }

    public void getOneCallWeatherByGeoCoordinates(double latitude, double longitude, final OneCallWeatherCallback callback) {
        fetch("/data/2.5/onecall", latitude, longitude, OneCallVo.class, new Answer<OneCallVo>() {
            @Override
            public void answer(OneCallVo value, Throwable error) {
                if (error == null) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }

    public void getThreeHourForecastByGeoCoordinates(double latitude, double longitude, final ThreeHourForecastCallback callback) {
        fetch("/data/2.5/forecast", latitude, longitude, ThreeHourForecast.class, new Answer<ThreeHourForecast>() {
            @Override
            public void answer(ThreeHourForecast value, Throwable error) {
                if (error == null) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }

    interface Answer<T> {
        void answer(T value, Throwable error);
    }

    // Fetches and parses off the main thread, then answers on it.
    <T> void fetch(final String path, final double latitude, final double longitude, final Class<T> type, final Answer<T> answer) {
        // Only lat, lon and appid are sent. The library's helper also has units and language
        // setters, which are absent here, so values come in the API's default units.
        final String address = System.getProperty(URL_PROPERTY, DEFAULT_URL) + path
                + "?lat=" + latitude + "&lon=" + longitude + "&appid=" + encode(apiKey);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                T value = null;
                Throwable error = null;
                try {
                    value = gson.fromJson(get(address, path), type);
                } catch (Exception e) {
                    error = e;
                }
                final T result = value;
                final Throwable failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        answer.answer(result, failure);
                    }
                });
            }
        }, "openweathermap");
        thread.setDaemon(true);
        thread.start();
    }

    static String get(String address, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + path);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
