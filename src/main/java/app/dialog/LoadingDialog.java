/*
 * A dialog fragment that shows a progress layout with an optional message in a centered window
 * with a transparent background and no dim. setCancelable stores the flag in a field, and onStart
 * reapplies it together with canceledOnTouchOutside to the live dialog. The layout id survives
 * recreation through the saved state. The dialog can dismiss itself on resume. showIfAvailable
 * shows it on the top activity from ActivityStack.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldavex.stormradar.R;

public class LoadingDialog extends DialogFragment {

	/**
	 * Bound in onCreateView. messageResId wins over message, and both are read only when the view
	 * is created, so a later change needs messageView directly.
	 */
	public TextView messageView;
	public int messageResId;
	public CharSequence message;

	public int layoutResId;

	public boolean dismissOnResume;
	public DialogInterface.OnCancelListener cancelListener;

	public boolean cancelable;

	public boolean canceledOnTouchOutside;

	public LoadingDialog() {
		cancelable = true;
		layoutResId = R.layout.calorie_dialog_progress;
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseTheme_BaseDialog);
	}

	/**
	 * The flag is kept in a field so that onStart can apply it to a dialog created later.
	 */
	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		super.setCancelable(cancelable);
		if (getDialog() != null) {
			getDialog().setCancelable(cancelable);
		}
	}

	public void dismissSafely() {
		if (!isDetached() && !isRemoving() && getFragmentManager() != null) {
			dismiss();
		}
	}

	public boolean isShowing() {
		return getDialog() != null && getDialog().isShowing();
	}

	/**
	 * Shows only on a BaseActivity whose state is not yet saved, or on another FragmentActivity
	 * where show does not throw. Otherwise it returns false.
	 */
	public boolean showIfAvailable() {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		if (activity instanceof BaseActivity) {
			FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
			if (!((BaseActivity) activity).isStateSaved()) {
				show(manager, "");
				return true;
			}
		} else if (activity instanceof FragmentActivity) {
			FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
			try {
				show(fragmentManager, "");
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	@Override
	public void onResume() {
		// With dismissOnResume set, the dialog is dismissed on each resume.
		super.onResume();
		if (dismissOnResume) {
			dismissSafely();
		}
	}

	@Override
	public void onStart() {
		if (getDialog() != null) {
			getDialog().setCancelable(cancelable);
			getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
			Window window = getDialog().getWindow();
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			// An empty ColorDrawable makes the window background transparent, and a dimAmount of 0
			// leaves the screen behind undimmed.
			window.setBackgroundDrawable(new ColorDrawable());
			params.dimAmount = 0f;
			window.setAttributes(params);
			window.setWindowAnimations(R.style.BaseTheme_BaseDialogAnimation);
		}
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			int layoutResId = savedInstanceState.getInt("LAYOUT_RES_ID");
			// A saved id of 0 keeps the default progress layout.
			if (layoutResId != 0) this.layoutResId = layoutResId;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("LAYOUT_RES_ID", layoutResId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (container != null) {
			// Removes a root left in the container from an earlier inflation before inflating a
			// new one.
			View oldRoot = container.findViewById(R.id.progress_dialog_root);
			if (oldRoot != null) container.removeView(oldRoot);
		}
		View root = inflater.inflate(layoutResId, container, false);
		messageView = root.findViewById(R.id.progress_dialog_text);
		if (messageResId != 0) {
			messageView.setText(messageResId);
		} else if (message != null) {
			messageView.setText(message);
		}
		return root;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancellation is forwarded only when a cancelListener is set.
		if(cancelListener != null)
			cancelListener.onCancel(dialog);
	}

}
