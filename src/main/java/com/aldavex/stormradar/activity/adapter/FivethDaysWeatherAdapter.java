/*
 * Shows three-hour forecasts, one row per entry, with a day label, time, description, icon and
 * max/min temperature in Fahrenheit. onBindViewHolder turns each entry's Unix seconds into
 * formatted time, reads the hour to choose day or night, and matches the first weather description
 * against keywords to pick an icon. setForecasts swaps in a new list and redraws every row.
 */
package com.aldavex.stormradar.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindViews;

import butterknife.ButterKnife;

import com.aldavex.stormradar.R;
import com.kwabenaberko.openweathermaplib.model.common.Weather;
import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourWeather;

import java.util.List;

import util.time.TimeFormatter;

public class FivethDaysWeatherAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, and each entry needs at least one weather element, because binding reads
     * getWeatherArray().get(0).
     */
    public List<ThreeHourWeather> forecasts;
    public Context context;
    public Drawable background;
    /**
     * Conditions with day and night art use pairs: 0/1 clear sky, 2/3 few clouds, 7/8 rain; the
     * other conditions use one icon for both.
     */
    public int[] weatherIcons = {
            R.drawable.storm_clear_sky,
            R.drawable.storm_clear_sky_night,
            R.drawable.storm_few_clouds,
            R.drawable.storm_few_clouds_night,
            R.drawable.storm_scattered_cloudss,
            R.drawable.storm_broken_clouds,
            R.drawable.storm_shower_rain,
            R.drawable.storm_rain,
            R.drawable.storm_rain_night,
            R.drawable.storm_thunderstorm,
            R.drawable.storm_snow,
            R.drawable.storm_mist
    };
    /**
     * Order matters because the if chain takes the first keyword contained in the description:
     * "shower rain" is tested before "rain", and "light rain" matches "rain". Index 9, "overcast
     * clouds", shares the broken clouds branch.
     */
    public String[] weatherKeywords = {"clear sky", "few clouds", "scattered clouds", "broken clouds", "shower rain", "rain", "thunderstorm", "snow", "mist", "overcast clouds"};


    public FivethDaysWeatherAdapter(Context context, List<ThreeHourWeather> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
        background = ContextCompat.getDrawable(context, R.drawable.ic_calorie_card_edit);
        background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
    }

    public void setForecasts(List<ThreeHourWeather> forecasts) {
        this.forecasts = forecasts;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.layout_fiveth_days_weather_list_item, parent, false);
        return new SubscribeFourAgeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubscribeFourAgeHolder item = (SubscribeFourAgeHolder) holder;

        // Seconds to milliseconds, built as a string and parsed back below: dt 1700000000 gives
        // "1700000000000".
        String forecastTime = forecasts.get(position).getDt().longValue() * 1000 + "";

        String truncatedForecastTime = TimeFormatter.format(Long.valueOf(forecastTime), (String) null);
        // The second space-separated token is parsed as the hour, so the formatted text needs at
        // least two tokens and a numeric second one.
        String[] splited = truncatedForecastTime.split(" ");
        String forecastType = forecasts.get(position).getWeatherArray().get(0).getDescription();

        // Hours 7 to 19 use the day icons
        int eveningSequence;
        // The day test passes for hours 7 to 19; for example, hour 20, hour 5 and hour 0 use night
        // icons.
        if (Long.valueOf(splited[1]) <= 19 && Long.valueOf(splited[1]) >= 7) {
            eveningSequence = 1;
        } else {
            eveningSequence = 0;
        }
        Log.d("Twenty", " " + forecastType);

        int drawableAdd = 0;

        // A description matching no keyword, such as "haze", leaves drawableAdd 0, and
        // setBackgroundResource(0) removes the icon background.
        if (forecastType.contains(weatherKeywords[0])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[0] : weatherIcons[1];
        } else if (forecastType.contains(weatherKeywords[1])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[2] : weatherIcons[3];
        } else if (forecastType.contains(weatherKeywords[2])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[4] : weatherIcons[4];
        } else if (forecastType.contains(weatherKeywords[3]) || forecastType.contains(weatherKeywords[9])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[5] : weatherIcons[5];
        } else if (forecastType.contains(weatherKeywords[4])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[6] : weatherIcons[6];
        } else if (forecastType.contains(weatherKeywords[5])) {
            // Example: "light rain" at hour 8 gets index 7, the day rain icon; at hour 22 it gets
            // index 8.
            drawableAdd = eveningSequence != 0 ? weatherIcons[7] : weatherIcons[8];
        } else if (forecastType.contains(weatherKeywords[6])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[9] : weatherIcons[9];
        } else if (forecastType.contains(weatherKeywords[7])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[10] : weatherIcons[10];
        } else if (forecastType.contains(weatherKeywords[8])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[11] : weatherIcons[11];
        }
        item.img_weather_icon_flag.setBackgroundResource(drawableAdd);


        // Another format call with an empty pattern array: the text before the first ", " becomes
        // the day label and the next part the time, so the result needs at least one ", ".
        String[] dateSplited = TimeFormatter.format(Long.valueOf(forecastTime), new String[0]).split(", ");

        item.tv_weather_num_flag.setText(dateSplited[0] + "");
        item.tv_waether_times.setText(dateSplited[1]);


        item.tv_waether_type.setText(forecasts.get(position).getWeatherArray().get(0).getDescription());
        item.tv_waether_type.setSelected(true);
        // Max is followed by "°/" and min by "°", so the two views read like "80°/65°".
        item.tv_max_temp.setText((toFahrenheit(forecasts.get(position).getMain().getTempMax()) + "\u00B0/"));
        item.tv_five_min_temp.setText((toFahrenheit(forecasts.get(position).getMain().getTempMin()) + "\u00B0"));
    }

    /**
     * Kelvin to Fahrenheit with 273 as the offset, truncated toward zero by the cast: 300 K gives
     * 80.6, shown as 80; 250 K gives -9.4, shown as -9.
     */
    public final long toFahrenheit(double k) {
        return (long) (((k - 273) * 1.8f) + 32);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }


    public class SubscribeFourAgeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_weather_num_flag;

        public ImageView img_weather_icon_flag;

        public TextView tv_waether_times;

        public TextView tv_waether_type;

        public TextView tv_max_temp;

        public TextView tv_five_min_temp;

        /**
         * ButterKnife.bind fills the six view fields through the generated binding before
         * onBindViewHolder uses them.
         */
        public SubscribeFourAgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            final BindViews item = (BindViews) view.getTag();
        }
    }
}
