/*
 * Shows hourly forecasts as rows with a Fahrenheit temperature, a 12-hour time label and a
 * condition icon. For each row onBindViewHolder converts the hour's Kelvin temperature, formats
 * its Unix seconds to read the hour, and picks a day or night icon by matching the first weather
 * description against a keyword list. The list passed to the constructor is what getItemCount and
 * binding read.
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
import com.kwabenaberko.openweathermaplib.model.onecall.OneCallVo;

import java.util.List;

import util.time.TimeFormatter;

public class TwentyFourWeatherAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, and each entry needs at least one weather element, because binding reads
     * getWeather().get(0).
     */
    public List<OneCallVo.HourlyBean> hourlyList;
    public Context context;
    public Drawable background;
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
     * The first keyword contained in the description wins, so "shower rain" is tested before
     * "rain"; "overcast clouds" uses the broken clouds icon.
     */
    public String[] weatherKeywords = {"clear sky", "few clouds", "scattered clouds", "broken clouds", "shower rain", "rain", "thunderstorm", "snow", "mist", "overcast clouds"};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.layout_twenty_four_weather_list_item, parent, false);
        return new SubscribeFourAgeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubscribeFourAgeHolder item = (SubscribeFourAgeHolder) holder;


        // Same Kelvin-to-Fahrenheit formula as the five-day list, written inline: 290 K gives
        // 62.6, shown as "62°".
        item.tv_weather_num_flag.setText(+((long) (((hourlyList.get(position).getTemp() - 273) * 1.8f) + 32)) + "\u00B0");
        // Seconds become milliseconds; the second space-separated token of the formatted text is
        // compared with "00" and parsed as the hour.
        String[] splited = TimeFormatter.format(hourlyList.get(position).getDt() * 1000L, (String) null).split(" ");
        // At hour "00" the first token is shown instead of a time.
        if (splited[1].equals("00")) {
            item.tv_waether_times.setText(splited[0]);
        } else {
            // Hours 01 to 12 keep the formatted text, so "07" shows "07 AM"; only 13 to 23 are
            // converted.
            if (Long.valueOf(splited[1]) > 12) {
                // 12 is subtracted, and one-digit results get a leading space: 15 shows " 3 PM",
                // 22 shows "10 PM".
                item.tv_waether_times.setText((Long.valueOf(splited[1]) - 12 < 10 ? " " : "") + (Long.valueOf(splited[1]) - 12) + " PM");
            } else {
                // Hour 12 is noon and shows as "12 PM"; earlier hours show AM.
                item.tv_waether_times.setText(splited[1] + (Long.valueOf(splited[1]) == 12 ? " PM" : " AM"));
            }
        }

        String forecastType = hourlyList.get(position).getWeather().get(0).getDescription();
        int eveningSequence;

        // Hours 7 to 19 use the day icons
        if (Long.valueOf(splited[1]) <= 19 && Long.valueOf(splited[1]) >= 7) {
            eveningSequence = 1;
        } else {
            // "00" parses to 0 and fails the day test, so midnight rows get night icons.
            eveningSequence = 0;
        }
        Log.d("Twenty", " " + forecastType);


        int drawableAdd = 0;
        // No keyword match leaves 0, and setBackgroundResource(0) clears the icon; "light rain" at
        // hour 21 gets the night rain icon at index 8.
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
            drawableAdd = eveningSequence != 0 ? weatherIcons[7] : weatherIcons[8];
        } else if (forecastType.contains(weatherKeywords[6])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[9] : weatherIcons[9];
        } else if (forecastType.contains(weatherKeywords[7])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[10] : weatherIcons[10];
        } else if (forecastType.contains(weatherKeywords[8])) {
            drawableAdd = eveningSequence != 0 ? weatherIcons[11] : weatherIcons[11];
        }
        item.img_weather_icon_flag.setBackgroundResource(drawableAdd);


    }

    @Override
    public int getItemCount() {
        return hourlyList.size();
    }

    /**
     * The context is kept for inflating rows in onCreateViewHolder.
     */
    public TwentyFourWeatherAdapter(Context context, List<OneCallVo.HourlyBean> hourlyList) {
        this.context = context;
        this.hourlyList = hourlyList;
        background = ContextCompat.getDrawable(context, R.drawable.ic_calorie_card_edit);
        background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
    }


    public class SubscribeFourAgeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_weather_num_flag;

        public ImageView img_weather_icon_flag;

        public TextView tv_waether_times;

        /**
         * ButterKnife.bind fills the three view fields through the generated binding before any
         * row is bound.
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
