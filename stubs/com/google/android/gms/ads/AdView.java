// Stand-in for Google Mobile Ads' AdView: a banner view; no ad service can be had here, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public String adUnitId;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Loads nothing and skips the check Google Mobile Ads makes, which throws when size or unit ID
     * is unset.
     */
    public void loadAd(AdRequest request) {
    }
}
