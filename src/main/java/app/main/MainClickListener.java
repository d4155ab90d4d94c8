package app.main;

import android.view.View;

import com.aldavex.stormradar.activity.main.MainActivity;

public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click is forwarded to the scroll layout, which slides to its exit position.
        activity.mScrollLayout.scrollToExit();
    }
}
