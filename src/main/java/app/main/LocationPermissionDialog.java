/*
 * Shows a full-screen dialog that asks for location access, styled by requestType and
 * permissionGranted, which the constructor stores before the view is built. onCreateView inflates
 * the layout through the base class, looks up the views, and sets the button styles and body text.
 * onClick sends every action back to the MainActivity reached through callback, so callback must
 * be set to a MainActivity.MainActivityCallback before any button is tapped. The allow button
 * either opens the system location settings or asks for fine location, the continue button calls
 * requestLocation, and the close label dismisses placeFragment.
 */
package app.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialog.ButtonDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.billing.PriceFormatter;

public class LocationPermissionDialog extends ButtonDialog {
    /**
     * Both buttons are restyled per state in onCreateView; allowButton is disabled once permission
     * is granted, so it cannot ask again from that state.
     */
    public AppCompatButton allowButton, continueButton;
    public ImageView permissionImage;
    public TextView contentText;

    /**
     * Declares no members; onClick casts callback to MainActivity.MainActivityCallback, so any
     * other implementation fails with ClassCastException on the first tap.
     */
    public interface PermissionDialogCallback {
    }

    public PermissionDialogCallback callback;
    public boolean permissionGranted;
    /**
     * 0 shows a single allow button; 1 shows both allow and continue, with permissionGranted
     * choosing which is emphasised; any other value keeps the layout's own styling.
     */
    public int requestType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listeners are attached before the requestType branches, so all three controls respond in
        // every state, including unknown types.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        contentText = view.findViewById(R.id.tv_perssion_content);
        permissionImage = view.findViewById(R.id.img_request_perssion);

        allowButton = view.findViewById(R.id.btn_request_perssion);
        continueButton = view.findViewById(R.id.btn_request_continue);
        allowButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        view.findViewById(R.id.tv_close_perssion).setOnClickListener(this);

        // First-ask state: the illustration is hidden, allow is the only enabled action, and
        // continue is hidden.
        if (requestType == 0) {
            permissionImage.setVisibility(View.GONE);
            allowButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_launch_perssion_bg));
            allowButton.setTextColor(Color.parseColor("#ffffff"));
            allowButton.setEnabled(true);

            String text = getResources().getString(R.string.we_use_and_share_precise_device_location_data_to_provide_you_with_content_and_relevant_ads_asdescribed_in_our_privacy_policy_non_the_next_screen_you_can);
            // Html.fromHtml renders any HTML tags in the resource string as formatting instead of
            // showing them literally.
            contentText.setText(Html.fromHtml(text));

            continueButton.setVisibility(View.GONE);
            return view;
        }

        if (requestType == 1) {
            // When granted, allow takes the selected style and is disabled, the image shows, and
            // continue takes the filled white-text style. When not granted, the two styles are
            // swapped and allow stays enabled.
            if (permissionGranted) {
                permissionImage.setVisibility(View.VISIBLE);
                allowButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_perssion_allow_sel_bg));
                allowButton.setTextColor(Color.parseColor("#4E67FD"));
                allowButton.setEnabled(false);

                continueButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_launch_perssion_bg));
                continueButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                permissionImage.setVisibility(View.GONE);
                allowButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_launch_perssion_bg));
                allowButton.setTextColor(Color.parseColor("#ffffff"));
                allowButton.setEnabled(true);

                continueButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_perssion_allow_sel_bg));
                continueButton.setTextColor(Color.parseColor("#4E67FD"));
            }
            continueButton.setVisibility(View.VISIBLE);

            String text;
            if (permissionGranted) {
                // String.replace swaps every occurrence of "89" in the resource text for the
                // formatted weekly price from PriceFormatter.
                text = getResources().getString(R.string.start_get_better_fonts_vip_subsription_afeter_free_trail_then_start_at_89_99_week_n_ncontinue_purchase_means_accept_oue_privacy_policy_term_of_use_and_approve_3_day_free_trial_then_89_99_a_week_you_could_cancel_subscription_any_time).replace("89", PriceFormatter.weekly.getPrice());
            } else {
                text = getResources().getString(R.string.we_use_and_share_precise_device_location_data_to_provide_you_with_content_and_relevant_ads_asdescribed_in_our_privacy_policy_non_the_next_screen_you_can);
            }
            contentText.setText(Html.fromHtml(text));
            return view;
        }
        // A requestType other than 0 or 1 arrives here with listeners set but no styling or text
        // applied.
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // callback.type, not requestType, picks the action. 0 opens the system location source
        // settings with request code 9003, and 1 requests ACCESS_FINE_LOCATION with code 9002.
        // MainActivity receives each outcome in its activity-result or permission-result callback
        // under those codes.
        if (view.getId() == R.id.btn_request_perssion) {
            MainActivity.MainActivityCallback callback = (MainActivity.MainActivityCallback) this.callback;
            callback.mainActivity.placeFragment.dismiss();
            if (callback.type == 0) {
                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                callback.mainActivity.startActivityForResult(callGPSSettingIntent, 9003);
            }

            if (callback.type == 1) {
                ActivityCompat.requestPermissions(callback.mainActivity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 9002);
            }

        } else if (view.getId() == R.id.btn_request_continue) {
            MainActivity.MainActivityCallback callback = (MainActivity.MainActivityCallback) this.callback;
            callback.mainActivity.placeFragment.dismiss();
            callback.mainActivity.requestLocation();
        } else if (view.getId() == R.id.tv_close_perssion) {
            MainActivity.MainActivityCallback callback = (MainActivity.MainActivityCallback) this.callback;
            if (callback.type == 0) {
                LocationManager lm = (LocationManager) callback.mainActivity.getSystemService(Context.LOCATION_SERVICE);
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }

            callback.mainActivity.placeFragment.dismiss();
        }
    }

    @Override
    public void onApplyWindowParams(WindowManager.LayoutParams windowParams) {
        // Keeps the default window parameters.
    }

    public LocationPermissionDialog(AppCompatActivity act, int type, boolean permissionGranted) {
        // The passed activity is not kept; the dialog reaches MainActivity only through callback.
        super(R.layout.dialog_request_location_permission, 0);
        this.permissionGranted = permissionGranted;
        this.requestType = type;
    }

    @Override
    public boolean showIfPossible() {
        return super.showIfPossible();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate so the base class sees full-screen mode while setting up.
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
