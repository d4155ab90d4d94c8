/*
 * Shows a trial offer with a one-minute countdown and try and give-up buttons. Timeout and give-up
 * both send button id -1 to the listener, and the listener set in showTrialDialog opens the main
 * screen. The try button starts the weekly purchase and opens the main screen when that request
 * completes. The timer lives from onCreateView to onDestroyView.
 */
package app.subscribe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavex.stormradar.R;

import app.core.activity.ActivityStack;
import app.dialog.ButtonDialog;

import com.android.billingclient.api.Purchase;
import app.core.data.DataRequest;
import app.settings.AppSettings;
import com.aldavex.stormradar.billing.PriceFormatter;

import java.util.List;

public class TrialDialog extends ButtonDialog
{
/**
 * The field is static, so each constructor call replaces the activity that showTrialDialog and the
 * try button's purchase use.
 */
public static AppCompatActivity activity;
public CountDownTimer countDownTimer;
/**
 * Starts at 59000 ms. totalMillis keeps that start value for every new timer, while this field
 * follows the ticks.
 */
public long remainingMillis = 59000L;
public long totalMillis = remainingMillis;

public TextView countdownText;
public TextView featureText;

public static void openMainActivity()
{
ActivityStack.getInstance().startActivity(".activity.main.Main", null, -1);
}

public static DataRequest<Boolean> showTrialDialog()
{
final DataRequest<Boolean> request = new DataRequest<>();
ButtonDialog dialog = new TrialDialog(activity);
dialog.withCancelable(true);
dialog.showCloseButton = true;
dialog.listener = new ButtonClickListener()
{
@Override
public boolean onButtonClick(ButtonDialog dialog, int buttonId)
{
// -1 is the id sent on timeout and on give-up. Returning true tells onFinish that the dialog was
// handled, so onFinish does not dismiss it.
if (buttonId == -1)
{
openMainActivity();
return true;
}
return false;
}
};
dialog.showIfPossible();
return request;
}

public TrialDialog(AppCompatActivity activity)
{
super(R.layout.dialog_subscript, 0);
dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
this.activity = activity;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
View view = super.onCreateView(inflater, container, savedInstanceState);
view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
view.findViewById(R.id.dialog_subscript_give_up).setOnClickListener(this);
countdownText = view.findViewById(R.id.textView2);
featureText = view.findViewById(R.id.textView5);

String textDescription = getResources().getString(R.string.for_all_features_then_89_99_week).replace("89", PriceFormatter.weekly.getPrice());
featureText.setText(textDescription);

// A recreated view cancels the old timer first, so two timers never write the same text, and the
// new timer starts again from totalMillis.
if (countDownTimer != null)
{
countDownTimer.cancel();
}
countDownTimer = new CountDownTimer(totalMillis, 1000)
{
public void onTick(long millisUntilFinished)
{
remainingMillis = millisUntilFinished;
// Example: 41500 ms left gives 41 seconds, shown as 00:00:41; %02d pads single digits, so 7 shows
// as 07.
long totalSecondsLeft = (millisUntilFinished % totalMillis) / 1000;
countdownText.setText("00:00:" + String.format("%02d", totalSecondsLeft) + "");
}

public void onFinish()
{
// let the button listener handle the timeout first
boolean result = false;
if (getCallback(TrialDialog.this) != null)
result = TrialDialog.this.listener.onButtonClick(TrialDialog.this, -1);
// otherwise dismiss the dialog here
if (!result)
TrialDialog.this.dismissSafely();
}
};
countDownTimer.start();
return view;
}

public static ButtonClickListener getCallback(TrialDialog dialog){
return dialog.listener;
}

@Override
public void onApplyWindowParams(WindowManager.LayoutParams params)
{
// keep the window parameters unchanged
}

@Override
public boolean showWithTag(String event)
{
return super.showWithTag(event);
}

@Override
public void onDestroyView()
{
// Stops ticks and onFinish from touching views or the listener after the view is gone.
countDownTimer.cancel();
super.onDestroyView();
}

@Override
public void onClick(View view)
{
super.onClick(view);
if (view.getId() == R.id.dialog_subscript_try)
{
AppSettings.sku = "stormradar_week";
// Opens the main screen once, whatever the purchase answers.
DataRequest<List<Purchase>> request = AppSettings.getInstance().purchase(activity);
request.onComplete(new TrialDoneListener(this));
}
else if (view.getId() == R.id.dialog_subscript_give_up)
{
// Give-up reports -1 like a timeout, then always dismisses, whatever the listener returns.
if (listener != null)
{
listener.onButtonClick(this, -1);
}
dismissSafely();
}
}
}
