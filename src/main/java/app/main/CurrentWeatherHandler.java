/*
 * Receives the current-weather result from the OpenWeatherMap library and writes it into
 * MainActivity's views: weather icons, temperature, feels-like value, place and country,
 * description and today's date. The first entry of the weather list supplies the description and
 * the icon, and temperatures go through the activity's kelvinToFahrenheit. refreshTime is recorded
 * first, and RefreshTimeHandler later formats it. Failures are only logged.
 */
package app.main;

import android.util.Log;

import com.aldavex.stormradar.activity.main.MainActivity;
import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CurrentWeatherHandler implements CurrentWeatherCallback {
    public final MainActivity activity;

    public CurrentWeatherHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CurrentWeather currentWeather) {
        // This is set before any view is filled, so the time is recorded even if a later lookup
        // throws.
        activity.refreshTime = System.currentTimeMillis();
        // The log reads get(0) of the weather list, so the result must hold at least one weather
        // entry.
        Log.v("MainActivity", "Coordinates: " + currentWeather.getCoord().getLat() + ", " + currentWeather.getCoord().getLon() + "\n"
                + "Weather Description: " + currentWeather.getWeather().get(0).getDescription() + "\n"
                + "Temperature: " + currentWeather.getMain().getTempMax() + "\n"
                + "Wind Speed: " + currentWeather.getWind().getSpeed() + "\n"
                + "City, Country: " + currentWeather.getName() + ", " + currentWeather.getSys().getCountry());

        // Both weather images get the same icon, chosen from the first entry's description and the
        // whole result.
        activity.img_storm_sun.setBackgroundResource(activity.getWeatherIcon(currentWeather.getWeather().get(0).getDescription(), currentWeather));
        activity.img_weather_sun_icon.setBackgroundResource(activity.getWeatherIcon(currentWeather.getWeather().get(0).getDescription(), currentWeather));
        // The "°F" suffix is appended whatever unit kelvinToFahrenheit returns.
        activity.tv_storm_sun_num.setText((activity.kelvinToFahrenheit(currentWeather.getMain().getTempMax()) + "") + "°F");
        // The same max temperature as above, without a unit suffix. The trailing + "" adds
        // nothing.
        activity.tv_temp_info.setText((activity.kelvinToFahrenheit(currentWeather.getMain().getTempMax()) + "") + "");
        activity.tv_storm_sun_address.setText(currentWeather.getName() + " , " + currentWeather.getSys().getCountry());
        // setSelected(true) lets a marquee run if the layout uses one. The weather content line
        // gets the same call.
        activity.tv_storm_sun_address.setSelected(true);
        activity.tv_main_drop_title.setText(currentWeather.getName() + " , " + currentWeather.getSys().getCountry());
        activity.tv_storm_sun_weather_content.setText(currentWeather.getWeather().get(0).getDescription() + "  Feels like " + activity.kelvinToFahrenheit(currentWeather.getMain().getFeelsLike()) + "°");
        activity.tv_storm_sun_weather_content.setSelected(true);
        activity.tv_temp_info_weather.setText(currentWeather.getWeather().get(0).getDescription());
        activity.tv_storm_user_info_number.setText(activity.kelvinToFahrenheit(currentWeather.getMain().getFeelsLike()) + "°");
        // The pattern gives the day name, the day of month, the two-digit month and the year.
        activity.tv_temp_info_date.setText(new SimpleDateFormat("E, dd MM yyyy", Locale.getDefault()).format(System.currentTimeMillis()));
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.v("MainActivity", String.valueOf(throwable.getMessage()));
    }
}
