/*
 * Shows a subscription offer over a background video and either buys the weekly plan or leaves the
 * screen. initViews reads the Unlock extra into unlockFlag, asks AppSettings for existing
 * purchases, fills the price texts and starts the video. The continue, later, back and textView4
 * paths all end in startPurchase or leaveSubscribe. A successful purchase goes through
 * finishWithResult, which either returns RESULT_OK to the caller or opens Main. The lifecycle
 * overrides keep the shared RewardedAdManager's ad, progress dialog and pending request in step
 * with this activity.
 */
package com.aldavex.stormradar.activity.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.aldavex.stormradar.R;
import app.ads.RewardedAdManager;
import app.settings.AppSettings;
import com.aldavex.stormradar.billing.PriceFormatter;
import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;
import app.subscribe.SubscribeResultListener;
import app.subscribe.SubscribeVideoListener;
import app.subscribe.TrialDialog;
import app.core.data.DataRequest;
import com.aldavex.stormradar.foundation.widget.StatusBarConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.List;

public class SubscribeActivity extends BaseActivity {
    public TextView tv_3_day_free_trial_then_89_99_week;
    public TextView tv_money_title;
    public TextView tv_subscribe_privacy;
    public VideoView videoView;

    public int unlockFlag = 0; // non-zero: hand a result back to the caller instead of opening Main

    /**
     * Static so the purchase callbacks can pass the activity in. It always finishes the activity,
     * after either setting RESULT_OK when unlockFlag is non-zero or starting Main with a null
     * intent.
     */
    public static void finishWithResult(SubscribeActivity activity) {
        if (activity.unlockFlag != 0) activity.setResult(Activity.RESULT_OK);
        else {
            Log.d("Subscribe", "Start Main");
            ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
        }
        activity.finish();
    }

    /**
     * Without a subscription the trial dialog is shown; with one, Main is opened and the activity
     * finished. The launchCount check runs after either branch, so whenever launchCount is
     * positive Main is started and the activity finished, whatever happened above.
     */
    public final void leaveSubscribe() {
        if (!AppSettings.getInstance().isSubscribed()) {
            TrialDialog.showTrialDialog();
        } else {
            ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
            finish();
        }
        if (AppSettings.getInstance().launchCount > 0) {
            ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // The pending reward request lives on the shared manager, so it is cancelled and the field
        // cleared before the activity is destroyed, leaving no cancelled request behind for the
        // manager's next user.
        RewardedAdManager rAdManager = RewardedAdManager.getInstance();
        DataRequest<Boolean> result = rAdManager.pendingResult;
        if (result != null) {
            result.cancel();
            rAdManager.pendingResult = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        RewardedAdManager rAdManager = RewardedAdManager.getInstance();

        // The rewarded video ad is paused with this activity and resumed again in onResume.
        RewardedVideoAd ad = rAdManager.adLoader;
        if (ad != null) ad.pause(this);

        Fragment progressDialog = rAdManager.progressDialog;
        // dismissAllowingStateLoss avoids the exception a plain dismiss can throw once the
        // activity's state has been saved; isAdded skips a dialog that is not attached.
        if (progressDialog != null && progressDialog.isAdded()) rAdManager.progressDialog.dismissAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();
        RewardedAdManager mgr = RewardedAdManager.getInstance();
        RewardedVideoAd ad = mgr.adLoader;
        if (ad != null) ad.resume(this);
    }



    public void setViewClick(View view) {
        // Called by the debounced listeners set up in SubscribeActivity_ViewBinding; any other
        // view id does nothing.
        switch (view.getId()) {
            case R.id.textView4:
                leaveSubscribe();
                break;
            case R.id.tv_subscribe_privacy:
                Intent intent = new Intent();
                // TITLE carries a string resource id rather than text, and CONTENT names the file
                // handed to the Text screen.
                intent.putExtra("TITLE", R.string.settings_title_privacy);
                intent.putExtra("CONTENT", "privacy.txt");
                ActivityStack.getInstance().startActivity(".activity.settings.Text", intent, -1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscribe);

        StatusBarConstraintLayout.applyStatusBarLightMode(this, false);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which makes finishWithResult open Main.
        unlockFlag = intent.getIntExtra("Unlock", 0);

        // Handling of the purchase query result is left to SubscribeResultListener, which is given
        // this activity.
        AppSettings.getInstance().queryPurchases().onSuccess(new SubscribeResultListener(this));

        ImageView btnFlash = this.findViewById(R.id.btnFlash);
        btnFlash.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_button_flash));

        // replace swaps every occurrence of "89" in the resource text for PriceFormatter's weekly
        // price. The setText calls below rely on both text views already being assigned, which
        // SubscribeActivity_ViewBinding does.
        String text2=getResources().getString(R.string.then_89_99_week_cancel_any_time).replace("89", PriceFormatter.weekly.getPrice());
        String text3=getResources().getString(R.string._3_day_free_trial_then_89_99_week).replace("89", PriceFormatter.weekly.getPrice());
        tv_money_title.setText(text2);
        tv_3_day_free_trial_then_89_99_week.setText(text3);

        // An android.resource URI built from the package name and raw resource id lets VideoView
        // play the bundled clip; the prepared callback goes to SubscribeVideoListener.
        String path="android.resource://"+getPackageName()+"/"+R.raw.video_storm_subs_bg;
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new SubscribeVideoListener(this));

    }


    public void onContinue(View view) {
        if (BaseActivity.isFastClick(view)) {return;}

        // The SKU goes into a static AppSettings field, set before the purchase flow starts.
        AppSettings.sku = "stormradar_week";
        startPurchase();
    }

    public void onLater(View view) {
        if (BaseActivity.isFastClick(view)) {return;}
        leaveSubscribe();
    }

    public void startPurchase() {
        // Success finishes through finishWithResult; failure and cancellation both fall back to
        // onLater, and so to leaveSubscribe, with a null view.
        DataRequest<List<Purchase>> result = AppSettings.getInstance().purchase(this);
        result.onSuccess(new DataRequest.Callback<List<Purchase>>() {
            @Override public void onResult(DataRequest<List<Purchase>> task) {
                finishWithResult(SubscribeActivity.this);
            }
        });
        result.onFailure(new DataRequest.Callback<List<Purchase>>() {
            @Override public void onResult(DataRequest<List<Purchase>> task) {
                SubscribeActivity.this.onLater(null);
            }
        });
        result.onCancel(new DataRequest.Callback<List<Purchase>>() {
            @Override public void onResult(DataRequest<List<Purchase>> task) {
                SubscribeActivity.this.onLater(null);
            }
        });
    }


    @Override public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent. unlockFlag is read only in
        // initViews, so it is not updated here.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override public void onBackPressed() {
        // super is not called, so back never simply pops the activity; it takes the same path as
        // the later button.
        leaveSubscribe();
    }
}
