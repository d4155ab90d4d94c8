/*
 * Shows a rewarded video ad on request and reports through a DataRequest whether the user earned
 * the reward. loadAd must run first to obtain the ad object and start loading. loadRewardedAd then
 * opens a loading dialog and returns a pending request. The ad shows at once if it is loaded, or
 * later through onRewardedVideoAdLoaded while the dialog is up. onRewarded sets the reward flag,
 * and closing the ad completes the request with that flag. Both closing and a failed load post a
 * RewardedLoadTask so another ad starts loading.
 */
package app.ads;

import android.content.DialogInterface;

import com.aldavex.stormradar.app.AppApplication;

import app.core.data.DataRequest;
import app.core.task.TaskExecutor;
import app.dialog.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedAdManager implements DialogInterface.OnCancelListener, RewardedVideoAdListener {

    public static RewardedAdManager instance;

    public RewardedAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
        progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.cancelListener = this;
    }

    public String adUnitId;
    public RewardedVideoAd adLoader;
    public DataRequest<Boolean> pendingResult;
    public LoadingDialog progressDialog;
    /**
     * Cleared at each new show and set by onRewarded, so the value passed on close covers only the
     * current viewing.
     */
    public boolean rewarded;

    @Override
    public void onRewardedVideoAdClosed() {

        if(pendingResult != null) {
            // Passes false if the video was closed without the reward callback having fired.
            pendingResult.success(rewarded);
            pendingResult = null;
        }
        TaskExecutor.getInstance().post(new RewardedLoadTask(this));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoAdLoaded() {

        if(progressDialog.isShowing()) {
            adLoader.show();
            progressDialog.dismissSafely();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        TaskExecutor.getInstance().post(new RewardedLoadTask(this));
    }

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoCompleted() {}

    public void loadAd() {
        adLoader = MobileAds.getRewardedVideoAdInstance(AppApplication.instance);
        adLoader.setRewardedVideoAdListener(this);
        adLoader.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    public DataRequest<Boolean> loadRewardedAd() {

        // Repeated taps while the dialog is up share one request and one show.
        if ((pendingResult != null && !pendingResult.done) && progressDialog.isShowing()) {
            return pendingResult;
        }
        pendingResult = new DataRequest<>();
        progressDialog.showIfAvailable();
        rewarded = false;
        
        // Without an earlier loadAd there is no ad object, so the request is cancelled and the
        // dialog that was just opened is closed again.
        if(adLoader == null) {
            pendingResult.cancel();
            progressDialog.dismissSafely();
        } else {

            if(adLoader.isLoaded()) {
                adLoader.show();
                progressDialog.dismissSafely();
            }
        }
        return pendingResult;
    }

    public static RewardedAdManager getInstance() {

        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager("YOUR_REWARDED_AD_UNIT_ID");
                }
            }
        }
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog is closed and the request dropped only if the request could still be
        // cancelled.
        if(pendingResult != null && pendingResult.cancel()) {
            progressDialog.dismissSafely();
            pendingResult = null;
        }
    }
}
