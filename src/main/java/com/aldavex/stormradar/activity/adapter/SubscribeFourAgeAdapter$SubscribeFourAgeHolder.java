package com.aldavex.stormradar.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder extends RecyclerView.ViewHolder {

    /**
     * Passes a null item view to the superclass.
     */
    protected SubscribeFourAgeAdapter$SubscribeFourAgeHolder() {
        super(null);
    }
}
