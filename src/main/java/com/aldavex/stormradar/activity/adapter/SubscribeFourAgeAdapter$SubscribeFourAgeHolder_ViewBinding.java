/*
 * Constructing this binding looks up the row's tv_subscribe_four_age_num TextView and then throws
 * NullPointerException, and unbind always throws IllegalStateException, so neither call returns
 * normally.
 */
package com.aldavex.stormradar.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.aldavex.stormradar.R;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder_ViewBinding implements Unbinder {

    public SubscribeFourAgeAdapter$SubscribeFourAgeHolder_ViewBinding(SubscribeFourAgeAdapter$SubscribeFourAgeHolder holder, View source) {

        // The lookup fails first if the row lacks that id as a TextView.
        TextView numberView = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_four_age_num, "field 'tv_subscribe_four_age_num'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
