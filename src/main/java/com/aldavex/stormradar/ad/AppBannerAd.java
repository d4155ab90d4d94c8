/*
 * Wraps an AdMob AdView in a FrameLayout. Every constructor creates a smart-banner AdView for the
 * static adUnitId, starts loading an ad at once and adds the view full-width.
 */
package com.aldavex.stormradar.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppBannerAd extends FrameLayout
{
    /**
     * Read when each banner is constructed, so it must be set before any AppBannerAd is created,
     * including banners inflated from layouts.
     */
    public static String adUnitId;

    public AdView adView;

    public AppBannerAd(Context context) {
        super(context);
        initAdView(context);
    }

    public AppBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdView(context);
    }

    public AppBannerAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdView(context);
    }


    public AppBannerAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAdView(context);
    }



    public final void initAdView(Context context) {
        // A new AdView is made per instance, and loading starts during construction, before the
        // view is attached to a window.
        adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);

        // Load the view with its ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Add view to display
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(adView, adLayoutParams);
        adView.setVisibility(View.VISIBLE);
    }
}
