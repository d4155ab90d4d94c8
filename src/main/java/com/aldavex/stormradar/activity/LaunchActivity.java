/*
 * Launch screen that plays a bundled video, starts a Branch session, and 3600 ms after resuming
 * routes to the paywall or the main screen once app startup is done. Routing runs directly when
 * AppApplication already reports started, or through a sticky ApplicationTask event after
 * registering with EventBus. Ads are initialized before the first routing in the process, and the
 * new screen is started before this activity finishes.
 */
package com.aldavex.stormradar.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.VideoView;

import app.ads.InterstitialManager;
import app.ads.RewardedAdManager;
import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;
import app.core.task.TaskExecutor;
import app.screen.LaunchVideoCompletionListener;
import app.screen.LaunchVideoPreparedListener;
import app.settings.AppSettings;
import app.startup.ApplicationTask;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.ad.AppBannerAd;
import com.aldavex.stormradar.app.AppApplication;
import com.aldavex.stormradar.foundation.widget.StatusBarConstraintLayout;
import com.google.android.gms.ads.MobileAds;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import androidx.preference.PreferenceManager;

public class LaunchActivity extends BaseActivity {

    public static boolean adsInitialized;

    /**
     * Bound from R.id.video_view_launch by LaunchActivity_ViewBinding; initViews dereferences it,
     * so it must be bound before initViews runs.
     */
    public VideoView videoView;
    /**
     * Set only by the delayed runnable in onResume and never reset in this class, so routing
     * starts at most once per activity instance.
     */
    public boolean launchHandled;
    public boolean hasStarted = false;

    /**
     * Routes now if startup has finished; otherwise registers so the sticky ApplicationTask event
     * calls initializationCompleted. EventBus delivers an already-posted sticky event right at
     * registration, so a finish that happened earlier is not missed.
     */
    public final void waitForInitialization() {
        if (!AppApplication.instance.isStarted()) {
            EventBus.getDefault().register(this);
        } else {
            initializationCompleted(null);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launch);
        StatusBarConstraintLayout.applyStatusBarLightMode(this, false);

        String uri = "android.resource://" + getPackageName() + "/" + R.raw.storm_main_unified_host_transition_loop_3;
        videoView.setVideoPath(uri);

        videoView.setOnPreparedListener(new LaunchVideoPreparedListener(this));

        videoView.setOnCompletionListener(new LaunchVideoCompletionListener(this));
    }

    /**
     * MAIN means the UI thread even when the event is posted elsewhere. The isStarted check turns
     * an event that arrives before startup has finished into a no-op, and the parameter is never
     * read, which is why the direct call can pass null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initializationCompleted(ApplicationTask applicationTask) {
        if (AppApplication.instance.isStarted()) {

            // Ads are set up only once per process
            if (!adsInitialized) {
                MobileAds.initialize(AppApplication.instance, "ca-app-pub-0000000000000000~0000000000");
                InterstitialManager.getInstance().reloadAd();
                RewardedAdManager.getInstance().loadAd();
                AppBannerAd.adUnitId = "ca-app-pub-0000000000000000/0000000000";
                adsInitialized = true;
            }
            if (!AppSettings.getInstance().isSubscribed()) {
                ActivityStack.getInstance().startActivity(".activity.subscribe.Subscribe", null, -1);
            } else {
                ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
            }
            // finish comes after startActivity so this screen leaves the stack and back does not
            // return to it.
            finish();
            // A returning unsubscribed user also gets the main screen, over the paywall.
            if (!AppSettings.getInstance().isSubscribed() && AppSettings.getInstance().launchCount > 0) {
                // Example: an unsubscribed user with launchCount 2 gets Subscribe and then Main
                // started; with launchCount 0 only Subscribe opens, and subscribed users only get
                // Main.
                ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the launch screen routes.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LaunchActivity", "onActivityResult: called.");
        if (requestCode == 9003) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including when waitForInitialization routed directly and never
        // registered, so no sticky event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new intent makes getIntent() in onStart return it, so the Branch session
        // uses the newest link's data URI.
        setIntent(intent);
        super.onNewIntent(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Waits 3600 ms after each resume before finishing launch; only the first delay to run
        // does it, and it sets launchHandled.
        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!launchHandled) {
                    launchHandled = true;
                    waitForInitialization();
                }
            }
        }, 3600);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starts a Branch session with this activity's intent data; the listener only logs the
        // result and saves a non-empty link channel, and routing does not wait on it.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.d("BRANCH SDK", referringParams.toString());

                    // The "" default sends links without a channel to the isEmpty check below, so
                    // nothing is written for them.
                    String adChannel = referringParams.optString("~channel", "");
                    if (!TextUtils.isEmpty(adChannel)) {

                        // Store the link's channel in the default preferences
                        TaskExecutor.getInstance().execute(() -> PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putString("adChannel", adChannel).commit());
                    }
                } else {
                    // On error nothing is saved and any earlier adChannel stays as it was.
                    Log.d("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }
}
