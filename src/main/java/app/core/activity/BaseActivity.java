/*
 * Common base for the app's screens: each instance registers with ActivityStack, keeps its own
 * resumed, stateSaved and destroyed flags, draws behind a transparent status bar, hides the
 * navigation bar on resume and binds ButterKnife views once a layout is set. Subclasses supply
 * initViews, which onCreate calls after registration, so ActivityStack already lists the new
 * screen while its views are built.
 */
package app.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.core.AppContext;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.app.AppApplication;
import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public boolean stateSaved;
    public Unbinder unbinder;
    public boolean destroyed;
    public boolean resumed;
    /**
     * Taken from AppApplication.instance in the constructor, so that instance must exist before
     * any activity is constructed.
     */
    public OpenWeatherMapHelper weatherHelper;

    public BaseActivity() {
        super();

        weatherHelper = AppApplication.instance.getWeatherHelper();
    }

    /**
     * Debounces taps per view by keeping the last accepted tap time in the view's tag. Example:
     * taps at 0, 500 and 900 ms return false, true, false; the 500 ms tap is rejected and does not
     * update the stored 0, so 900 is 900 ms after it and is accepted, storing 900. A null view
     * returns false.
     */
    public static boolean isFastClick(View view) {
        boolean isFast = true;
        if (view == null) {
            return false;
        }
        Long lastClickTime = (Long) view.getTag(R.id.calorie_view_fast_multi_click);
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime >= 800) {
            isFast = false;
        }
        if (!isFast) {
            view.setTag(R.id.calorie_view_fast_multi_click, System.currentTimeMillis());
        }
        return isFast;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once and returns
        // before registration, so the later remove in onDestroy finds nothing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        context = this;
        initStatusBar();
        resumed = true;
        // Registration comes before initViews so code there already sees this screen as the
        // stack's top.
        ActivityStack.getInstance().activities.add(this);
        initViews(savedInstanceState);
        // The first activity created records the Application if nothing set it earlier, which
        // ActivityStack.startActivity relies on when no activity is on the stack.
        if (AppContext.getInstance().application == null) {
            AppContext.getInstance().setApplication(getApplication());
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so isDestroyed reports true throughout teardown.
        destroyed = true;
        ActivityStack.getInstance().activities.remove(this);
        // unbinder is only set once setContentView(int) has run, hence the null check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        ActivityStack.getInstance().handlePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
        // request the navigation bar to be hidden
        ImmersionBar bar = ImmersionBar.with(this);
        bar.getBarParams().barHide = BarHide.FLAG_HIDE_NAVIGATION_BAR;
        // On API 19 or EMUI 3.x, the hide flag is also applied to hideNavigationBar for those
        // devices.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || OSUtils.isEMUI3_x()) {
            BarParams barParams = bar.getBarParams();
            BarHide hideMode = barParams.barHide;
            // Since barHide was just set to FLAG_HIDE_NAVIGATION_BAR, this always makes
            // hideNavigationBar true on those systems.
            barParams.hideNavigationBar = hideMode == BarHide.FLAG_HIDE_NAVIGATION_BAR || hideMode == BarHide.FLAG_HIDE_BAR;
        }
        resumed = true;
        stateSaved = false;
        ActivityStack stack = ActivityStack.getInstance();
        // While stack.currentActivity is set, every resuming activity finishes itself; the one
        // equal to that field also clears it, so resumes after it no longer finish.
        if (stack.currentActivity != null) {
            if (equals(stack.currentActivity)) {
                stack.currentActivity = null;
            }
            finish();
        }
        // Moving this screen to the list end keeps getTopActivity on the most recently resumed
        // activity; an activity that is not in the list is not re-added.
        if (stack.activities.remove(this)) {
            stack.activities.add(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stays true until the next onResume clears it, and isStateSaved reports it.
        stateSaved = true;
        ActivityStack.getInstance().handleSaveState();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityStack.getInstance().handleStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityStack.getInstance().handleStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding runs after the layout is inflated, because ButterKnife needs the views to exist.
        getDelegate().setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public boolean isDestroyed() {
        // Reports the flag set at the start of onDestroy rather than the framework's own state.
        return destroyed;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * On Lollipop and later the content is laid out behind a transparent status bar; older
     * versions fall back to the translucent status flag.
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS is cleared so the transparent color can draw.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Called once from onCreate with the saved state, which is null on first creation.
     */
    public abstract void initViews(Bundle savedInstanceState);
}
