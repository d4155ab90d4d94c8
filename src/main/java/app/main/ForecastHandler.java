/*
 * Reduces a three-hour forecast to one entry per day for the five-day list. It rebuilds
 * MainActivity.threeHourWeathers, keeping each forecast entry whose date key differs from the last
 * entry kept, and hands every kept entry except the first to fiveDaysAdapter. For subscribed users
 * it also rebinds the hourly list that OneCallWeatherHandler fills and refreshes that adapter.
 * Failures are only logged.
 */
package app.main;

import android.util.Log;

import util.time.TimeFormatter;

import com.aldavex.stormradar.activity.main.MainActivity;
import com.kwabenaberko.openweathermaplib.implementation.callback.ThreeHourForecastCallback;
import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourForecast;

import app.settings.AppSettings;

public class ForecastHandler implements ThreeHourForecastCallback {
    public final MainActivity activity;

    public ForecastHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ThreeHourForecast threeHourForecast) {
            // The log line reads the first forecast entry, so the list must hold at least one
            // entry.
            Log.v("MainActivity", "City/Country: " + threeHourForecast.getCity().getName() + "/" + threeHourForecast.getCity().getCountry() + "\n" +
                    "Forecast Array Count: " + threeHourForecast.getCnt() + "\n" +
                    "First Forecast Date Timestamp: " + threeHourForecast.getList().get(0).getDt() + "\n" +
                    "First Forecast Weather Description: " + threeHourForecast.getList().get(0).getWeatherArray().get(0).getDescription() + "\n" +
                    "First Forecast Max Temperature: " + threeHourForecast.getList().get(0).getMain().getTempMax() + "\n" +
                    "First Forecast Wind Speed: " + threeHourForecast.getList().get(0).getWind().getSpeed() + "\n");

            // The old days are cleared only when new entries exist, so an empty forecast keeps the
            // previous list.
            if (threeHourForecast.getList().size() > 0) {
                activity.threeHourWeathers.clear();
            }
            for (int i = 0; i < threeHourForecast.getList().size(); i++) {
                // The timestamp is converted from seconds to milliseconds, and the second
                // comma-separated field of TimeFormatter.format's output is used as the key.
                String[] date = TimeFormatter.format(threeHourForecast.getList().get(i).getDt() * 1000, new String[0]).split(", ");
                // Entry 0 is always kept. Later entries are compared with the last kept entry, not
                // with the previous forecast entry, so a run of equal keys collapses to its first
                // entry. Example: keys A, A, B, B, C keep entries 0, 2 and 4.
                if (i > 0 && activity.threeHourWeathers.size() >= 1) {
                    String[] lastDate = TimeFormatter.format(activity.threeHourWeathers.get(activity.threeHourWeathers.size() - 1).getDt() * 1000, new String[0]).split(", ");
                    if (!date[1].equals(lastDate[1])) {
                        activity.threeHourWeathers.add(threeHourForecast.getList().get(i));
                    }
                } else {
                    activity.threeHourWeathers.add(threeHourForecast.getList().get(i));
                }
            }

            if (AppSettings.getInstance().isSubscribed()) {
                // Premium users get the hourly list rebound and the adapter notified.
                activity.twentyFourAdapter.hourlyList = activity.hourlyWeathers;
                activity.twentyFourAdapter.notifyDataSetChanged();
            }
            // subList(1, size) drops the first kept entry and needs at least one kept entry. With
            // exactly one, the adapter gets an empty list. The sublist is a view backed by
            // threeHourWeathers.
            activity.fiveDaysAdapter.setForecasts(activity.threeHourWeathers.subList(1, activity.threeHourWeathers.size()));
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.v("MainActivity", String.valueOf(throwable.getMessage()));
    }
}
