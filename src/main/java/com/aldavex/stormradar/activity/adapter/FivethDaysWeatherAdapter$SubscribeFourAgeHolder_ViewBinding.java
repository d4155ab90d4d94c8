/*
 * Connects a five-day forecast row to its holder: ButterKnife.bind in the holder constructor
 * creates this binding, which copies six views found by id into the holder's fields. unbind nulls
 * the same six fields and clears holder, so the row's views are no longer reachable through the
 * holder.
 */
package com.aldavex.stormradar.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class FivethDaysWeatherAdapter$SubscribeFourAgeHolder_ViewBinding implements Unbinder {
    public FivethDaysWeatherAdapter.SubscribeFourAgeHolder holder;

    public FivethDaysWeatherAdapter$SubscribeFourAgeHolder_ViewBinding(FivethDaysWeatherAdapter.SubscribeFourAgeHolder target, View source) {
        this.holder = target;

        // Each id must exist in the row layout with the given view type; otherwise the lookup
        // fails and the quoted field name appears in the error.
        target.tv_weather_num_flag = Utils.findRequiredViewAsType(source, R.id.tv_weather_num_flag, "field 'tv_weather_num_flag'", TextView.class);
        target.img_weather_icon_flag = Utils.findRequiredViewAsType(source, R.id.img_weather_icon_flag, "field 'img_weather_icon_flag'", ImageView.class);
        target.tv_waether_times = Utils.findRequiredViewAsType(source, R.id.tv_waether_times, "field 'tv_waether_times'", TextView.class);
        target.tv_waether_type = Utils.findRequiredViewAsType(source, R.id.tv_waether_type, "field 'tv_waether_type'", TextView.class);
        target.tv_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_max_temp, "field 'tv_max_temp'", TextView.class);
        target.tv_five_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_five_min_temp, "field 'tv_five_min_temp'", TextView.class);

    }

    @Override
    public void unbind() {
        FivethDaysWeatherAdapter.SubscribeFourAgeHolder holder = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be unbound
        // only once.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tv_weather_num_flag = null;
        holder.img_weather_icon_flag = null;
        holder.tv_waether_times = null;
        holder.tv_waether_type = null;
        holder.tv_max_temp = null;
        holder.tv_five_min_temp = null;

    }
}
