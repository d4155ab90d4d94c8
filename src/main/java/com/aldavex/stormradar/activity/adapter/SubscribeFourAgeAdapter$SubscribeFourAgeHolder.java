package com.aldavex.stormradar.activity.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder extends RecyclerView.ViewHolder {

    /**
     * Passes the row's item view to the superclass.
     */
    protected SubscribeFourAgeAdapter$SubscribeFourAgeHolder(View itemView) {
        super(itemView);
    }
}
