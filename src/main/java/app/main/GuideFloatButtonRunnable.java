package app.main;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.activity.ActivityStack;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.main.MainActivity;

public class GuideFloatButtonRunnable implements Runnable {
    public final MainActivity activity;

    public GuideFloatButtonRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The guide view is built on the current top activity, which may not be the activity that
        // owns the button.
        final Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        d.j.a.a_2 guideView = new d.j.a.a_2(currentActivity);
        ImageView floatButton = activity.img_open_graview;
        // If adding the target or decoding the bitmap throws, the error is printed and setup
        // continues.
        try {
            guideView.r.add(floatButton);
            guideView.q.add(BitmapFactory.decodeResource(guideView.getResources(), R.drawable.storm_guide_float_btn));
        } catch (Exception e) {
            e.printStackTrace();
        }
        guideView.o = 1;
        guideView.l = new d.j.a.a_2.a_3() {
        };
        // The guide view is added only when b is non-null. It goes in as the last child and fills
        // the parent (-1, -1).
        if (guideView.b != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            ViewGroup parent = (ViewGroup) guideView.b;
            parent.addView(guideView, parent.getChildCount(), params);
        }
    }
}
