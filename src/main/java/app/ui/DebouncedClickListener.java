/*
 * Gates clicks on one static flag shared by every instance: a click passes only while it is true,
 * clears it, posts resetRunnable to the view, then runs onDebouncedClick.
 */
package app.ui;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final Runnable resetRunnable = ClickReset.INSTANCE;

    public static boolean clickEnabled = true;

    @Override
    public final void onClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;

            v.post(resetRunnable);

            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
