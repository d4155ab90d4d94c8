package app.ads;

import android.content.DialogInterface;

import com.aldavex.stormradar.app.AppApplication;

import app.core.data.DataRequest;
import app.core.data.TaskExecutor;
import app.dialog.LoadingDialog;
import d.h.b.d.a.b_2;
import d.h.b.d.a.d_2;
import d.h.b.d.a.i_2;

public class InterstitialManager extends b_2 implements DialogInterface.OnCancelListener {

    public static InterstitialManager instance;

    public i_2 adLoader;
    public DataRequest<Void> pendingResult;
    public LoadingDialog progressDialog;

    public InterstitialManager(String adUnitId) {
        adLoader = new i_2(AppApplication.instance);
        adLoader.a(adUnitId);
        adLoader.a(this);
        progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.cancelListener = this;
    }

    @Override
    public void a() {

        if (pendingResult != null) {
            pendingResult.a(null);
            pendingResult = null;
        }

        TaskExecutor.getInstance().runOnMain(new AdLoadTask(this));
    }

    @Override
    public void a(int i) {
        TaskExecutor.getInstance().runOnMain(new AdLoadTask(this));
    }

    @Override
    public void d() {

        if (progressDialog.isShowing()) {
            adLoader.a.c();
            progressDialog.dismissSafely();
        }
    }


    public void reloadAd() {
        adLoader.a.a(new d_2.a_2().a().a);
    }

    public DataRequest<Void> loadAdResult() {

        if ((pendingResult != null && !pendingResult.g) && progressDialog.isShowing()) {
            return pendingResult;
        }

        pendingResult = new DataRequest<>();
        progressDialog.showIfAvailable();

        if (adLoader == null) {
            pendingResult.e();
        } else {

            if (adLoader.a.b()) {
                adLoader.a.c();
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

        if (pendingResult != null && pendingResult.e()) {
            progressDialog.dismissSafely();
            pendingResult = null;
        }
    }

}
