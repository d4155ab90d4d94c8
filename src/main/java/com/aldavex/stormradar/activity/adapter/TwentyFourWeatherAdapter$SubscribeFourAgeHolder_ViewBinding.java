/*
 * Fills the hourly row holder's temperature, icon and time views by id when ButterKnife.bind runs
 * in the holder constructor; unbind nulls those three fields and clears holder.
 */
package com.aldavex.stormradar.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class TwentyFourWeatherAdapter$SubscribeFourAgeHolder_ViewBinding implements Unbinder {
    public TwentyFourWeatherAdapter.SubscribeFourAgeHolder holder;

    public TwentyFourWeatherAdapter$SubscribeFourAgeHolder_ViewBinding(TwentyFourWeatherAdapter.SubscribeFourAgeHolder target, View source) {
        this.holder = target;

        // Ids and types must match the views in layout_twenty_four_weather_list_item, which the
        // adapter inflates for each row, or the lookup fails naming the quoted field.
        target.tv_weather_num_flag = Utils.findRequiredViewAsType(source, R.id.tv_weather_num_flag, "field 'tv_weather_num_flag'", TextView.class);
        target.img_weather_icon_flag = Utils.findRequiredViewAsType(source, R.id.img_weather_icon_flag, "field 'img_weather_icon_flag'", ImageView.class);
        target.tv_waether_times = Utils.findRequiredViewAsType(source, R.id.tv_waether_times, "field 'tv_waether_times'", TextView.class);

    }

    @Override
    public void unbind() {
        TwentyFourWeatherAdapter.SubscribeFourAgeHolder holder = this.holder;
        // holder is cleared on the first unbind, so a repeat unbind throws instead of nulling the
        // fields twice.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tv_weather_num_flag = null;
        holder.img_weather_icon_flag = null;
        holder.tv_waether_times = null;

    }
}
