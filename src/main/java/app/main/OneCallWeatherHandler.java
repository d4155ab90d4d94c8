/*
 * Takes the one-call forecast and fills MainActivity's body-info and precipitation figures and its
 * hourly list. hourlyWeathers keeps at most 25 entries, and twentyFourAdapter shows all of them to
 * subscribers and the first five to others. If the adapter still has no items, the same location
 * is fetched again. Any exception here is printed and stops the remaining steps.
 */
package app.main;

import android.util.Log;

import com.aldavex.stormradar.activity.main.MainActivity;
import com.kwabenaberko.openweathermaplib.implementation.callback.OneCallWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.onecall.OneCallVo;

import app.model.user.UserLocation;
import app.settings.AppSettings;

public class OneCallWeatherHandler implements OneCallWeatherCallback {
    public final MainActivity activity;
    public final UserLocation location;

    public OneCallWeatherHandler(MainActivity activity, UserLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onSuccess(OneCallVo oneCallVo) {
            try {
                // Shows today's minimum over maximum, both after kelvinToFahrenheit, as a whole
                // percentage. Example: min 50 and max 80 give 0.625 * 100 = 62.5, cast to 62 and
                // shown as "62%".
                activity.tv_storm_body_info_number.setText(((long) (((double) (activity.kelvinToFahrenheit(oneCallVo.getDaily().get(0).getTemp().getMin())) / (double) (activity.kelvinToFahrenheit(oneCallVo.getDaily().get(0).getTemp().getMax()))) * 100)) + "%");

                // Rain is shown when snow is exactly 0, otherwise snow. The amount is truncated to
                // a whole number and shown with a % sign.
                if (oneCallVo.getDaily().get(0).getSnow() == 0) {
                    activity.tv_storm_ambra_info_number.setText(((long) (oneCallVo.getDaily().get(0).getRain())) + "%");
                } else {
                    activity.tv_storm_ambra_info_number.setText(((long) (oneCallVo.getDaily().get(0).getSnow())) + "%");
                }

                if (oneCallVo.getHourly().size() > 0) {
                    activity.hourlyWeathers.clear();
                }
                for (OneCallVo.HourlyBean hourlyBean : oneCallVo.getHourly()) {
                    // The size check runs before adding, so sizes 0 to 24 still add and the loop
                    // stops once 25 entries are held.
                    if (activity.hourlyWeathers.size() > 24) {
                        break;
                    }
                    activity.hourlyWeathers.add(hourlyBean);
                }

                if (AppSettings.getInstance().isSubscribed()) {
                    activity.twentyFourAdapter.hourlyList = activity.hourlyWeathers;
                } else {
                    // Non-premium users see at most the first five entries.
                    activity.twentyFourAdapter.hourlyList = activity.hourlyWeathers.subList(0, Math.min(5, activity.hourlyWeathers.size()));
                }
                activity.twentyFourAdapter.notifyDataSetChanged();
                // The adapter can be empty when the response had no hourly entries and the list
                // was already empty. In that case the same location is fetched again.
                if (activity.twentyFourAdapter.getItemCount() == 0) {
                    MainActivity.fetchOneCallWeather(activity, location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.v("MainActivity", String.valueOf(throwable.getMessage()));
    }
}
