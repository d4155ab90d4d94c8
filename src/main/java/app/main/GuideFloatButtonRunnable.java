/*
 * Builds a one-step guide overlay that points at MainActivity's float button and shows the
 * storm_guide_float_btn image for it. The overlay is created in whatever activity is on top of
 * ActivityStack when run is called, not necessarily MainActivity. It is attached only if the guide
 * view has a decorView.
 */
package app.main;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.activity.ActivityStack;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.main.MainActivity;

import guide.GuideView;

public class GuideFloatButtonRunnable implements Runnable {
    public final MainActivity activity;

    public GuideFloatButtonRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        GuideView guideView = new GuideView(currentActivity);
        ImageView floatButton = activity.img_open_graview;
        // If adding the target or decoding the bitmap fails, the exception is only printed, and
        // the overlay is still configured and added.
        try {
            guideView.targets.add(floatButton);
            guideView.bitmaps.add(BitmapFactory.decodeResource(guideView.getResources(), R.drawable.storm_guide_float_btn));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One step, matching the single target and bitmap added above.
        guideView.stepCount = 1;
        guideView.listener = new GuideView.Listener() {
        };
        // The guide view is added only when decorView is non-null. It goes in as the last child and
        // fills the parent.
        if (guideView.decorView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup parent = (ViewGroup) guideView.decorView;
            parent.addView(guideView, parent.getChildCount(), params);
        }
    }
}
