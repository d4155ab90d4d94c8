package app.ads;

import android.content.DialogInterface;

import com.aldavex.stormradar.app.AppApplication;

import app.core.data.DataRequest;
import app.core.data.TaskExecutor;
import app.dialog.LoadingDialog;
import d.h.b.d.a.d_2;
import d.h.b.d.a.s.b_2;
import d.h.b.d.a.s.c_2;
import d.h.b.d.h.a.bf;
import d.h.b.d.h.a.x32;
import d.h.b.d.h.a.ye;

public class RewardedAdManager implements DialogInterface.OnCancelListener, c_2 {

    public static RewardedAdManager instance;

    public RewardedAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
        progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.cancelListener = this;
    }

    public String adUnitId;
    public b_2 adLoader;
    public DataRequest<Boolean> pendingResult;
    public LoadingDialog progressDialog;
    public boolean rewarded;

    @Override
    public void H() {

        if(pendingResult != null) {
            pendingResult.a(rewarded);
            pendingResult = null;
        }
        TaskExecutor.getInstance().runOnMain(new RewardedLoadTask(this));
    }

    @Override
    public void J() {}

    @Override
    public void K() {}

    @Override
    public void O() {

        if(progressDialog.isShowing()) {
            ((bf) adLoader).b();
            progressDialog.dismissSafely();
        }
    }

    @Override
    public void a(ye rewardItem) {
        rewarded = true;
    }

    @Override
    public void b(int i) {
        TaskExecutor.getInstance().runOnMain(new RewardedLoadTask(this));
    }

    @Override
    public void l() {}

    @Override
    public void m() {}

    public void loadAd() {
        adLoader = x32.a().a(AppApplication.instance);
        ((bf) adLoader).a(this);
        ((bf) adLoader).a(adUnitId, new d_2.a_2().a());
    }

    public DataRequest<Boolean> loadRewardedAd() {

        if ((pendingResult != null && !pendingResult.g) && progressDialog.isShowing()) {
            return pendingResult;
        }
        pendingResult = new DataRequest<>();
        progressDialog.showIfAvailable();
        rewarded = false;
        
        if(adLoader == null) {
            pendingResult.e();
        } else {

            if(((bf) adLoader).a()) {
                ((bf) adLoader).b();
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
        if(pendingResult != null && pendingResult.e()) {
            progressDialog.dismissSafely();
            pendingResult = null;
        }
    }
}
