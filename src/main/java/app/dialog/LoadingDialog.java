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

import b.m.a.c_2;
import b.m.a.d_2;
import b.m.a.i_2;

import com.aldavex.stormradar.R;

public class LoadingDialog extends c_2 {

	public TextView messageView;
	public int messageResId;
	public CharSequence message;

	public int layoutResId;

	public boolean showOnResume;
	public DialogInterface.OnCancelListener cancelListener;

	public boolean cancelable;

	public boolean canceledOnTouchOutside;

	public LoadingDialog() {
		// Cancelable by default; the setter also stores the value so it can be reapplied when the
		// dialog starts.
		cancelable = true;
		layoutResId = R.layout.calorie_dialog_progress;
		b(0, R.style.BaseTheme_BaseDialog);
	}

	@Override
	public void d(boolean cancelable) {
		this.cancelable = cancelable;
		this.c0 = cancelable;
		if (f0 != null) {
			f0.setCancelable(cancelable);
		}
	}

	public void dismissSafely() {
		if (!A && !m_2 && s != null) {
			Q0();
		}
	}

	public boolean showIfAvailable() {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		if (activity instanceof BaseActivity) {
			i_2 manager = ((d_2) activity).r();
			if (!((BaseActivity) activity).isStateSaved()) {
				a(manager, "");
				return true;
			}
		} else if (activity instanceof d_2) {
			d_2 fragmentActivity = (d_2) activity;
			i_2 fragmentManager = fragmentActivity.r();
			try {
				a(fragmentManager, "");
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	@Override
	public void s0() {
		// Skips the superclass resume logic and only marks the fragment resumed; with showOnResume
		// set, the dialog is dismissed on each resume.
		F = true;
		if (showOnResume) {
			dismissSafely();
		}
	}

	@Override
	public void y0() {
		if (f0 != null) {
			// Applies cancelable and outside-touch flags here because the dialog object may not
			// exist when the setters ran.
			f0.setCancelable(cancelable);
			f0.setCanceledOnTouchOutside(canceledOnTouchOutside);
			Window window = f0.getWindow();
			DisplayMetrics metrics = new DisplayMetrics();
			r().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			// An empty ColorDrawable and zero dim make only the inflated layout visible, with no
			// dimmed backdrop.
			window.setBackgroundDrawable(new ColorDrawable());
			params.dimAmount = 0f;
			window.setAttributes(params);
			window.setWindowAnimations(R.style.BaseTheme_BaseDialogAnimation);
		}
		super.y0();
	}

	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		if (savedInstanceState != null) {
			int layoutResId = savedInstanceState.getInt("LAYOUT_RES_ID");
			// Restores the saved layout only when it is nonzero, keeping the default otherwise.
			if (layoutResId != 0) this.layoutResId = layoutResId;
		}
	}

	@Override
	public void d(Bundle outState) {
		outState.putInt("LAYOUT_RES_ID", layoutResId);
		super.d(outState);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (container != null) {
			View oldRoot = container.findViewById(R.id.progress_dialog_root);
			if (oldRoot != null) container.removeView(oldRoot);
		}
		View root = inflater.inflate(layoutResId, container, false);
		messageView = (TextView) root.findViewById(R.id.progress_dialog_text);
		// A resource id takes priority over a text message; with neither set the layout's own text
		// stays.
		if (messageResId != 0) {
			messageView.setText(messageResId);
		} else if (message != null) {
			messageView.setText(message);
		}
		return root;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(cancelListener != null)
			cancelListener.onCancel(dialog);
	}

}
