/*
 * Full-screen dialog that offers to watch an ad, and through subscribe turns watching one into a
 * subscription. Its watch button forwards code 1 to the listener and its close button forwards
 * code 2. subscribe builds a listener that shows a rewarded ad for code 1 and an interstitial for
 * code 2. On each path, once the ad request gives its result, the subscription state is set to 1
 * and both this dialog and the caller's subscribe dialog are dismissed.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavex.stormradar.R;

import app.core.data.DataRequest;
import app.dialog.ButtonDialog;
import app.settings.AppSettings;
import app.subscribe.SubscribeDialog;

public class WatchAdsDialog extends ButtonDialog {

    public WatchAdsDialog() {
        super(0, 0);
        fullScreen();
    }

    public void fullScreen() {
        fullScreen = true;
        setCancelable(true);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.dlg_video_ad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both dimensions match the parent, in line with the full-screen flag set in the
        // constructor.
        dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        view.findViewById(R.id.btn_Play_watch_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchWatchClick(WatchAdsDialog.this, 1);
            }
        });

        view.findViewById(R.id.base_dialog_button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button does not simply dismiss the dialog; it forwards code 2, which
                // subscribe's listener answers by showing an interstitial.
                dispatchCloseClick(WatchAdsDialog.this, 2);
            }
        });
        return view;
    }

    public static boolean dispatchWatchClick(WatchAdsDialog watchAdsDialog, int buttonPositive) {
        ButtonClickListener listener = watchAdsDialog.listener;
        // Returns false when no listener is set; otherwise it returns the listener's own answer.
        return listener != null && listener.onButtonClick(watchAdsDialog, buttonPositive);
    }

    public static boolean dispatchCloseClick(WatchAdsDialog watchAdsDialog, int buttonClose) {
        ButtonClickListener listener = watchAdsDialog.listener;
        return listener != null && listener.onButtonClick(watchAdsDialog, buttonClose);
    }

    public static DataRequest<Boolean> subscribe(SubscribeDialog subscribeDialog) {

        // Handed back to the caller; only the rewarded path feeds it, through execute with the
        // mapper below.
        DataRequest<Boolean> result = new DataRequest<>();
        WatchAdsDialog watchDialog = new WatchAdsDialog();
        watchDialog.withCancelable(true);
        watchDialog.showCloseButton = true;
        watchDialog.listener = new ButtonClickListener() {

            @Override
            public boolean onButtonClick(ButtonDialog dialog, int button) {

                switch(button) {
                    case 1:
                        RewardedAdManager.getInstance().loadRewardedAd().execute(result, new DataRequest.ResultMapper() {
                            @Override
                            public Object map(Object value) {
                                // Takes the reward flag from the rewarded request, records the
                                // subscription, closes both dialogs and passes the flag on as the
                                // result value.
                                Boolean rewarded = (Boolean) value;
                                Log.d("Subscribe", "Success");
                                AppSettings.getInstance().subscriptionState = 1;
                                watchDialog.dismiss();
                                subscribeDialog.dismiss();
                                return rewarded;
                            }

                        });
                        break;
                    case 2:
                        InterstitialManager.getInstance().loadAdResult().onSuccess(new DataRequest.Callback<Void>() {

                            @Override
                            public void onResult(DataRequest<Void> request) {
                                AppSettings.getInstance().subscriptionState  = 1;
                                watchDialog.dismiss();
                                subscribeDialog.dismiss();
                            }
                        });
                        break;
                }
                return false;
            }
        };
        watchDialog.showIfPossible();
        return result;
    }
}
