package app.subscribe;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavex.stormradar.R;

import app.ads.RewardedAdManager;
import app.ads.WatchAdsDialog;
import app.core.activity.BaseActivity;
import app.dialog.ButtonDialog;

import com.android.billingclient.api.Purchase;
import app.core.data.DataRequest;
import app.weather.radar.core.dialog.host.DialogHost;
import app.settings.AppSettings;
import com.aldavex.stormradar.billing.PriceFormatter;

import java.util.List;

/**
 * Full-screen subscription dialog with a looping muted video, a price line and a weekly-plan
 * purchase button.
 */
public class SubscribeDialog extends ButtonDialog implements DialogHost
{
public TextView priceText;
public VideoView videoView;

public SubscribeDialog()
{
// Zero layout and zero second argument; the real layout comes from getDefaultLayout.
super(0, 0);
}

/**
 * The returned request is only filled when button 1 starts a rewarded ad load; other paths leave
 * it unresolved.
 */
public static DataRequest<Boolean> showSubscribeDialog()
{
final DataRequest<Boolean> request = new DataRequest<>();
ButtonDialog dialog = new SubscribeDialog();
dialog.withCancelable(true);
dialog.showCloseButton = true;
dialog.listener = new ButtonClickListener()
{
@Override
public boolean onButtonClick(ButtonDialog dialog, int buttonId)
{
if (buttonId == 1)
RewardedAdManager.getInstance().loadRewardedAd().execute(request, new DataRequest.ResultMapper<Boolean, Boolean>()
{
@Override
public Boolean map(Boolean result)
{
Log.d("Subscribe", "Success");
return result;
}
});
// Returning false leaves the dismiss decision to the dialog.
return false;
}
};
dialog.showIfPossible();
return request;
}

/**
 * Called to have the fragment instantiate its user interface view.
 * This is optional, and non-graphical fragments can return null (which
 * is the default implementation).  This will be called between
 * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
 * <p>
 * <p>If you return a View from here, you will later be called in
 * {@link #onDestroyView} when the view is being released.
 *
 * @param inflater           The LayoutInflater object that can be used to inflate
 *                           any views in the fragment,
 * @param container          If non-null, this is the parent view that the fragment's
 *                           UI should be attached to.  The fragment should not add the view itself,
 *                           but this can be used to generate the LayoutParams of the view.
 * @param savedInstanceState If non-null, this fragment is being re-constructed
 *                           from a previous saved state as given here.
 * @return Return the View for the fragment's UI, or null.
 */
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
View view = super.onCreateView(inflater, container, savedInstanceState);
// Size is set after super.onCreateView, so it takes effect only if the base reads these fields
// later.
dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;
ConstraintLayout itemFirst = view.findViewById(R.id.dlg_subscribe_help_item_first);
ConstraintLayout itemSecond = view.findViewById(R.id.dlg_subscribe_help_item_second);

priceText = view.findViewById(R.id.tv_3_day_free_trial_then_89_99_week);
videoView = view.findViewById(R.id.video_view);

// Every "89" in the string is replaced, so a template containing "89" elsewhere would also be
// changed.
String textDescription = getResources().getString(R.string._3_day_free_trial_then_89_99_week).replace("89", PriceFormatter.weekly.getPrice());
priceText.setText(textDescription);
Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_button_flash);
ImageView btnFlash = view.findViewById(R.id.btnFlash);
btnFlash.setAnimation(animation);
String path = "android.resource://" + getContext().getPackageName() + "/" + R.raw.video_storm_subs_bg;
videoView.setVideoPath(path);
videoView.setOnPreparedListener(new VideoPreparedListener(this));
view.findViewById(R.id.btn_request_perssion).setOnClickListener(new View.OnClickListener()
{
@Override
public void onClick(View v)
{
// Rapid repeated taps are dropped so only one purchase starts.
if (BaseActivity.isFastClick(v))
{
return;
}
// The plan is stored in a static field before fetching, so purchase code reads this value.
AppSettings.sku = "stormradar_week";
purchaseSubscription();
}
});
view.findViewById(R.id.textView4).setOnClickListener(new View.OnClickListener()
{
@Override
public void onClick(View v)
{
if (BaseActivity.isFastClick(v))
{
return;
}
dismiss();
}
});
return view;
}

@Override
public void onDismiss(DialogInterface dialog)
{
super.onDismiss(dialog);
// Status 0 opens the ad-watch flow after closing; other statuses close without it.
if (AppSettings.getInstance().subscriptionState == 0)
WatchAdsDialog.subscribe(this).onSuccess(new DismissListener(this));
}

@Override
public void applyFullScreen()
{
Window window = getDialog().getWindow();
WindowManager.LayoutParams params = window.getAttributes();
params.width = ViewGroup.LayoutParams.MATCH_PARENT;
params.height = ViewGroup.LayoutParams.MATCH_PARENT;
window.setAttributes(params);
// The flag is set after the window attributes are applied.
fullScreen = true;
}

@Override
public int getAnimationStyle()
{
return R.style.AppBaseTheme_BaseDialogAnimationY;
}

@Override
public int getDefaultLayout()
{
return R.layout.dlg_subscribe_help;
}

/**
 * Initial purchase request
 */
public void purchaseSubscription()
{
// Success dismisses the dialog, while an error runs the subscription check.
DataRequest<List<Purchase>> request = AppSettings.getInstance().purchase(getActivity());
request.onSuccess(new DataRequest.Callback<List<Purchase>>()
{
@Override
public void onResult(DataRequest<List<Purchase>> request)
{
onDismissed();
}
});
request.onFailure(new DataRequest.Callback<List<Purchase>>()
{
@Override
public void onResult(DataRequest<List<Purchase>> request)
{
handleSubscribeResult(SubscribeDialog.this);
}
});
}

/**
 * Static entry point used by the anonymous callbacks.
 */
public static void handleSubscribeResult(SubscribeDialog dialog)
{
dialog.checkSubscription();
}

public final void checkSubscription()
{
WatchAdsDialog.subscribe(this).onSuccess(new DismissListener(this));
}

@Override
public void onDismissed()
{
super.onDismissed();
}

@Override
public void onCreate(Bundle savedInstanceState)
{
// Must be set before super.onCreate, which reads it while setting up the dialog.
fullScreen = true;
super.onCreate(savedInstanceState);
}

}
