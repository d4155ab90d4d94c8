/*
 * Handles any message by updating MainActivity's refresh-time label and, while the subscription
 * entry background is visible, the add button's visibility. The time comes from
 * activity.refreshTime, which CurrentWeatherHandler sets. Each part has its own try block, so a
 * failure in one is printed without skipping the other.
 */
package app.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import util.AppUtils;

import com.aldavex.stormradar.activity.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshTimeHandler extends Handler {
    public final MainActivity activity;

    public RefreshTimeHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            String refreshTime = "" + activity.refreshTime;
            if (refreshTime != null && !refreshTime.isEmpty() && !refreshTime.equals("null")) {
                // Turns the stored epoch milliseconds into yyyy-MM-dd HH:mm:ss text in the default
                // time zone, which refreshText then wraps.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = format.format(new Date(Long.valueOf(refreshTime)));
                activity.tv_refresh_times.setText(AppUtils.refreshText(date));
            } else {
                activity.tv_refresh_times.setText(AppUtils.refreshText(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (activity.img_subs_enter_bg.getVisibility() == View.VISIBLE)
                activity.updateAddButtonVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
