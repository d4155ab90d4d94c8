/*
 * Shows a screen that offers to share the app. The invite button shares at once for subscribers.
 * For anyone else it opens an InvitationDialog, which is built in initViews. From that dialog,
 * onContinueInvite starts a purchase through AppSettings: success shares, while failure or cancel
 * goes to onLater, which loads an interstitial ad and shares only if the ad result succeeds. Each
 * of these paths that shares ends in shareApp, and onResume checks the static
 * ShareDoneReceiver.shareDone flag to show a GuideDialog after a share returns.
 */
package com.aldavex.stormradar.activity.addaddress;

import android.os.Bundle;
import android.view.View;

import app.ads.InterstitialManager;
import app.dialog.guide.GuideDialog;
import app.dialog.invitation.InvitationDialog;
import app.core.activity.BaseActivity;
import app.core.data.DataRequest;
import app.monitor.share.ShareHelper;
import app.settings.AppSettings;

import com.aldavex.stormradar.R;
import com.android.billingclient.api.Purchase;
import com.aldavex.stormradar.bd.ShareDoneReceiver;
import com.aldavex.stormradar.foundation.widget.StatusBarConstraintLayout;

import java.util.List;

public class AddAddressActivity extends BaseActivity {

    /**
     * Assigned in initViews, so setViewClick must not reach the non-subscriber branch before then;
     * other classes read it through getPresenter.
     */
    public InvitationDialog presenter;

    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_request_invite:
                // Subscribers skip the dialog, the purchase and the ad steps entirely.
                if (AppSettings.getInstance().isSubscribed()) {
                    shareApp();
                } else {
                    presenter.showIfPossible();
                }

                break;
            case R.id.tv_add_address_close:
                finish();
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        StatusBarConstraintLayout.applyStatusBarLightMode(this, false);
        presenter = new InvitationDialog(this, new Callback(this));
    }

    public static class Callback implements InvitationDialog.AddAddressCallback {
        public final AddAddressActivity activity;

        public Callback(AddAddressActivity activity) {
            this.activity = activity;
        }
    }

    public static InvitationDialog getPresenter(AddAddressActivity activity) {
        return activity.presenter;
    }

    public void onContinueInvite() {

        // Returns early when isFastClick reports the dialog's invite button as tapped too quickly,
        // so a second tap does not start a second purchase.
        if (isFastClick(presenter.inviteButton)) return;

        // The product id is written to the shared static field before purchase is called below.
        AppSettings.sku = "stormradar_week";

        loadInviteList();
    }

    /**
     * Success shares; failure and cancel both fall through to onLater.
     */
    public void loadInviteList() {

        DataRequest<List<Purchase>> result = AppSettings.getInstance().purchase(this);

        result.onSuccess(new DataRequest.Callback<List<Purchase>>() {

            @Override
            public void onResult(final DataRequest<List<Purchase>> result) {
                shareApp();
            }
        });

        result.onFailure(new DataRequest.Callback<List<Purchase>>() {

            @Override
            public void onResult(DataRequest<List<Purchase>> result) {
                // Null is passed because this call does not come from a tapped view.
                onLater(null);
            }
        });

        result.onCancel(new DataRequest.Callback<List<Purchase>>() {

            @Override
            public void onResult(DataRequest<List<Purchase>> result) {
                onLater(null);
            }
        });
    }

    public void onLater(View view) {
        // When reached from loadInviteList, view is null here.
        if (isFastClick(view)) return;

        final DataRequest<Void> res;

        res = InterstitialManager.getInstance().loadAdResult();

        // Only success is handled, so if the ad fails or is cancelled nothing is shared.
        res.onSuccess(new DataRequest.Callback<Void>() {

            @Override
            public void onResult(DataRequest<Void> result) {
                shareApp();
            }
        });
    }

    /**
     * Every branch in this class that ends in sharing calls this one method.
     */
    public final void shareApp() {
        ShareHelper.instance.share(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // a share has just finished: show the guide dialog once
        if (ShareDoneReceiver.shareDone)
        {
            // Cleared before the dialog is built, so a later resume without a new share does not
            // show it a second time.
            ShareDoneReceiver.shareDone = false;
            GuideDialog guideDialog = new GuideDialog(this);
            // Back presses and outside touches will not dismiss this dialog.
            guideDialog.setCancelable(false);
            guideDialog.showIfPossible();
        }
    }
}
