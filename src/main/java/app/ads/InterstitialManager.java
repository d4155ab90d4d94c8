/*
 * Shows an interstitial ad on request and reports through a DataRequest when the user closes it.
 * loadAdResult opens a loading dialog and returns a pending request. A ready ad shows at once;
 * otherwise onAdLoaded shows it when loading finishes, if the dialog is still up. Closing the ad
 * completes the request, and both closing and a failed load post an AdLoadTask so another ad
 * starts loading.
 */
package app.ads;

import android.content.DialogInterface;

import com.aldavex.stormradar.app.AppApplication;

import app.core.data.DataRequest;
import app.core.task.TaskExecutor;
import app.dialog.LoadingDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager extends AdListener implements DialogInterface.OnCancelListener {

    public static InterstitialManager instance;

    public InterstitialAd adLoader;
    public DataRequest<Void> pendingResult;
    public LoadingDialog progressDialog;

    public InterstitialManager(String adUnitId) {
        adLoader = new InterstitialAd(AppApplication.instance);
        adLoader.setAdUnitId(adUnitId);
        adLoader.setAdListener(this);
        progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.cancelListener = this;
    }

    @Override
    public void onAdClosed() {

        if (pendingResult != null) {
            pendingResult.success(null);
            pendingResult = null;
        }

        TaskExecutor.getInstance().post(new AdLoadTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        TaskExecutor.getInstance().post(new AdLoadTask(this));
    }

    @Override
    public void onAdLoaded() {

        // A load that finishes with no caller waiting, which a closed dialog shows, only leaves
        // the ad ready for the next call.
        if (progressDialog.isShowing()) {
            adLoader.show();
            progressDialog.dismissSafely();
        }
    }


    public void reloadAd() {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public DataRequest<Void> loadAdResult() {

        // A repeat call while the open request still waits on its dialog gets that same request,
        // not a second show.
        if ((pendingResult != null && !pendingResult.done) && progressDialog.isShowing()) {
            return pendingResult;
        }

        pendingResult = new DataRequest<>();
        progressDialog.showIfAvailable();

        if (adLoader == null) {
            pendingResult.cancel();
        } else {

            if (adLoader.isLoaded()) {
                adLoader.show();
                progressDialog.dismissSafely();
            }
        }

        return pendingResult;
    }

    public static InterstitialManager getInstance() {

        if (instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager("YOUR_INTERSTITIAL_AD_UNIT_ID");
                }
            }
        }
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // The dialog is closed and the request dropped only if the request could still be
        // cancelled.
        if (pendingResult != null && pendingResult.cancel()) {
            progressDialog.dismissSafely();
            pendingResult = null;
        }
    }

}
