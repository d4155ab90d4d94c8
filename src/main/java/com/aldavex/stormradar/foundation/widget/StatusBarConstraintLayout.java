/*
 * Paints the status and navigation bar backgrounds itself, in a ConstraintLayout that sits under
 * transparent system bars. initView reads colors from XML attributes and the theme, and on
 * Lollipop and later makes the hosting window draw edge to edge with transparent bars. Inset
 * passes (dispatchApplyWindowInsets, or fitSystemWindows on KitKat and older) record in
 * windowInsets how much inset was consumed. onDraw, getNavigationBarHeight and
 * getActivityContentHeight read that record. Each color change recomputes light or dark bar icons
 * from luminance, through system UI flags or, on older releases, vendor reflection.
 */
package com.aldavex.stormradar.foundation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.AppUtils;

import com.aldavex.stormradar.R;

import core.common.base.util.rom.RomCache;

import java.io.IOException;
import java.lang.reflect.Method;

public class StatusBarConstraintLayout extends ConstraintLayout {

    /**
     * Holds the navigation bar color; onDraw paints with it below Lollipop and copies its color to
     * the window from Lollipop on.
     */
    public Paint navigationBarPaint;
    public Paint statusBarPaint;

    /**
     * Insets consumed by this view in the last inset pass, or null before the first pass; read
     * only through getSystemWindowInsets.
     */
    public Rect windowInsets;

    /**
     * Real minus usable display size. It starts at (-1, -1) so the first getNavigationBarHeight
     * call always sees a change and stores real values.
     */
    public Point virtualKeySize = new Point(-1, -1);
    /**
     * When true, the status bar counts as translucent, so its height is removed from the top inset
     * and its strip is not painted.
     */
    public boolean layoutToStatusBar;

    /**
     * Set only in initView when attributes are present, and stays 0 otherwise, so the top-inset
     * subtraction then has no effect.
     */
    public int statusBarHeight;

    /**
     * Navigation bar height from the previous onLayout, or -1 before the first layout.
     */
    public int savedNavigationBarHeight = -1;

    public boolean autoNavigationBarLightMode = true;
    public boolean autoStatusBarLightMode = true;

    /**
     * Read once from the theme in initView.
     */
    public boolean windowIsFloating;

    public StatusBarConstraintLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets rootInsets) {
        WindowInsets dispatchInsets;
        // The top inset loses statusBarHeight only when fitting and the status bar counts as
        // translucent, so content can move up under the bar. With a top inset of 80 and
        // statusBarHeight of 80, children get a top inset of 0.
        if (getFitsSystemWindows()) {
            if (isStatusBarTranslucent() && rootInsets.getSystemWindowInsetTop() > 0) {
                rootInsets = rootInsets.replaceSystemWindowInsets(rootInsets.getSystemWindowInsetLeft(),
                        rootInsets.getSystemWindowInsetTop() - statusBarHeight,
                        rootInsets.getSystemWindowInsetRight(), rootInsets.getSystemWindowInsetBottom());
            }
            dispatchInsets = super.dispatchApplyWindowInsets(rootInsets);
            // The recorded rect is the consumed part: what was passed in minus what the children
            // returned. A bottom inset of 126 fully consumed gives windowInsets.bottom = 126.
            windowInsets = new Rect(rootInsets.getSystemWindowInsetLeft() - dispatchInsets.getSystemWindowInsetLeft(),
                    rootInsets.getSystemWindowInsetTop() - dispatchInsets.getSystemWindowInsetTop(),
                    rootInsets.getSystemWindowInsetRight() - dispatchInsets.getSystemWindowInsetRight(),
                    rootInsets.getSystemWindowInsetBottom() - dispatchInsets.getSystemWindowInsetBottom());
        } else {
            // Not fitting means nothing is padded, so the zero rect keeps onDraw from painting any
            // bar strip.
            windowInsets = new Rect(0, 0, 0, 0);
            dispatchInsets = super.dispatchApplyWindowInsets(rootInsets);
        }
        return dispatchInsets;
    }

    public boolean isFullscreen() {
        Activity activity;
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) getContext();
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * True when either test passes; dispatchApplyWindowInsets, fitSystemWindows, onDraw and
     * getNavigationBarHeight branch on it.
     */
    public boolean isStatusBarTranslucent() {
        // SYSTEM_UI_FLAG_FULLSCREEN is tested against the window system UI visibility bits. Either
        // this flag or layoutToStatusBar makes the status bar count as translucent.
        boolean flagLayoutToStatusBar = (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        return layoutToStatusBar || flagLayoutToStatusBar;
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // On KitKat and older, the inset adjustment and recording happen here instead of in
        // dispatchApplyWindowInsets.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Adjust insets, because onApplyWindowInsets is never called.
            if (getFitsSystemWindows()) {
                if (isStatusBarTranslucent()) {
                    if (insets.top > 0) {
                        insets.top -= statusBarHeight;
                    }
                }
            }

            // The copy is taken before super gets the rect, so windowInsets keeps the adjusted
            // insets. Unlike the newer path, it records the insets offered rather than the amount
            // consumed.
            windowInsets = new Rect(insets);
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }
    }

    /**
     * Despite the name, it tests the translucent-status window flag or the layout-fullscreen UI
     * flag. After initView on Lollipop and later, the layout-fullscreen flag is set, so this
     * returns true there.
     */
    public boolean isTranslucentNavigation() {
        final Activity activity = (Activity) getContext();
        int flags = activity.getWindow().getAttributes().flags;
        int visibility = ((Activity) getContext()).getWindow().getDecorView().getSystemUiVisibility();
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0 ||  (visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            return true;
        }
        return false;
    }

    public StatusBarConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public StatusBarConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Returns the default display's usable height minus whatever covers the top. A fullscreen
     * window subtracts nothing, and a translucent one subtracts the recorded top inset. Otherwise
     * the resource-based status bar height is subtracted: 2274 usable minus 63 gives 2211.
     */
    public int getActivityContentHeight() {
        WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        if (isFullscreen()) {
            return outMetrics.heightPixels;
        }

        if (isTranslucentNavigation()) {
            return outMetrics.heightPixels - getSystemWindowInsets().top;
        }
        return outMetrics.heightPixels - getStatusBarHeight();
    }

    /**
     * Falls back to an empty rect when not fitting or before any inset pass, so callers never get
     * null.
     */
    private Rect getSystemWindowInsets() {
        if (getFitsSystemWindows()) {
            if (this.windowInsets != null) {
                return this.windowInsets;
            }
        }
        return new Rect(0, 0, 0, 0);
    }

    public int getStatusBarColor() {
        return statusBarPaint.getColor();
    }

    /**
     * The floating flag is read for every constructor. Without attributes, the method returns
     * early: both paints stay transparent, statusBarHeight stays 0, no layout listener is added
     * and the window is left as it is.
     */
    public final void initView(final Context context, AttributeSet attrs, int defStyle) {
        statusBarPaint = new Paint();
        statusBarPaint.setColor(Color.TRANSPARENT);

        navigationBarPaint = new Paint();
        navigationBarPaint.setColor(Color.TRANSPARENT);

        // ViewGroups skip onDraw by default, and the bar strips are painted there.
        setWillNotDraw(false);

        // Determine if window is floating or not.
        TypedArray floatingAttrs = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowIsFloating });
        // Floating windows such as dialogs do not sit under the status bar, so onDraw skips
        // painting it for them.
        windowIsFloating = floatingAttrs.getBoolean(0, false);
        floatingAttrs.recycle();

        // The chained constructor passes null attributes, so everything below runs only for XML
        // inflation.
        if (attrs == null) return;

        TypedArray ta = getContext().getTheme().obtainStyledAttributes(new int[] {
                R.attr.colorPrimaryDark
        });
        int primaryDarkColor = ta.getColor(0, Color.TRANSPARENT);
        ta.recycle();

        ta = getContext().getTheme().obtainStyledAttributes(new int[] {
                R.attr.colorPrimary
        });
        int primaryColor = ta.getColor(0, Color.TRANSPARENT);
        ta.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ta = getContext().getTheme().obtainStyledAttributes(new int []{
                    android.R.attr.navigationBarColor
            });
            // From Lollipop on, the platform navigation bar color takes priority over colorPrimary
            // as the default navigation color. The XML attribute still overrides both.
            primaryColor = ta.getColor(0, primaryColor);
            ta.recycle();
        }

        ta = context.obtainStyledAttributes(attrs, R.styleable.StatusBarConstraintLayout, defStyle, defStyle);
        // Setting the status bar and navigation bar colors also updates the light-mode icons.
        setStatusBarColor(ta.getColor(R.styleable.StatusBarConstraintLayout_statusBarColor, primaryDarkColor));
        setNavigationBarColor(ta.getColor(R.styleable.StatusBarConstraintLayout_navigationBarColor, primaryColor));

        // Needed before the first inset pass, where this height is subtracted from the top inset.
        statusBarHeight = getStatusBarHeight();
        ta.recycle();

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keeps virtualKeySize up to date after every layout change.
                refreshNavigationBarHeight(StatusBarConstraintLayout.this, left, top, right, bottom);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (context instanceof Activity) {
                Window window = ((Activity)context).getWindow();
                // Clearing the translucent flags lets the window draw its own bar backgrounds.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // Only the existing light-status-bar bit is kept. The layout flags let content
                // extend under both bars, so with both bar colors set to transparent, this view's
                // paints show through.
                window.getDecorView().setSystemUiVisibility((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        } else {
            // Below Lollipop, translucent flags are the only way to get content under the bars.
            if (context instanceof Activity) {
                Window window = ((Activity)context).getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    /**
     * Switch navigation bar to light mode when its color is bright.
     */
    public final void updateNavigationBarLightMode() {
        // A color with luminance above 0.45 requests light mode, meaning dark icons; with the
        // automatic flag off, nothing changes.
        if (autoNavigationBarLightMode) {
            setNavigationBarLightMode(AppUtils.luminance(navigationBarPaint.getColor()) > 0.45f);
        }
    }

    /**
     * Determine text color in status bar based on color darkness.
     */
    public final void updateStatusBarLightMode() {
        if (autoStatusBarLightMode) {
            setStatusBarLightMode(AppUtils.luminance(statusBarPaint.getColor()) > 0.45f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect inset = getSystemWindowInsets();

        int width = getWidth();
        int height = getHeight();

        // The status strip is painted only when insets reserve a top band, the bar is not
        // translucent and the window is not floating. The strip spans the recorded top inset.
        if (!isStatusBarTranslucent()) {
        // Draw status bar rect.
            if (getFitsSystemWindows()) {
                if (inset.top > 0) {
                    if (!windowIsFloating) {
                        canvas.drawRect(0, 0, width, inset.top, statusBarPaint);
                    }
                }
            }
        }

        // Draw navigation bar rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the navigation color goes to the window on every draw instead of
            // being painted.
            if (getContext() instanceof Activity) {
                if (navigationBarPaint != null) {
                    ((Activity) getContext()).getWindow().setNavigationBarColor(navigationBarPaint.getColor());
                }
            }
        } else {
            // Below Lollipop, a bottom strip is painted when the virtual keys take height, or else
            // a right strip when they take width.
            if (inset.bottom > 0 || (inset.right > 0)) {
                if (virtualKeySize.y > 0) {
                    canvas.drawRect(0, height - virtualKeySize.y, width, height, navigationBarPaint);
                } else if (virtualKeySize.x > 0) {
                    canvas.drawRect(width - virtualKeySize.x, 0, width, height, navigationBarPaint);
                }
            }
        }
    }

    /**
     * Returns the navigation bar height from getNavigationBarHeight, which also stores the current
     * virtualKeySize as a side effect.
     */
    public static int refreshNavigationBarHeight(StatusBarConstraintLayout instance, int left, int top, int right, int bottom)
    {
        // Refresh the virtual key size and return the navigation bar height.
        int realNavigationBarHeight = instance.getNavigationBarHeight();

        return realNavigationBarHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs before the children are laid out, so a changed key size has already triggered its
        // invalidate.
        int realNavigationBarHeight = refreshNavigationBarHeight(this, left, top, right, bottom);

        if (realNavigationBarHeight != savedNavigationBarHeight) {

        }

        super.onLayout(changed, left, top, right, bottom);

        // Stored after super.onLayout, so during layout it still holds the previous value.
        savedNavigationBarHeight = realNavigationBarHeight;
    }

    public final int getNavigationBarHeight() {
        // Store new virtual key size.
        Point curVirtualKeySize = getVirtualKeySize();
        // Work is done only when the size changes. In the translucent and fitting case, only the
        // strip where the keys sit is redrawn.
        if (!curVirtualKeySize.equals(virtualKeySize)) {
            virtualKeySize.set(curVirtualKeySize.x, curVirtualKeySize.y);

            if (isStatusBarTranslucent()) {
                if (getFitsSystemWindows()) {
                    if (virtualKeySize.y > 0) {
                        setWillNotDraw(false);
                        invalidate(0, getHeight() - virtualKeySize.y, getWidth(), getHeight());
                    } else if (virtualKeySize.x > 0) {
                        setWillNotDraw(false);
                        invalidate(getWidth() - virtualKeySize.x, 0, getWidth(), getHeight());
                    }
                }
            }
        }
        // The part of the bottom inset not taken by virtual keys, never negative. With a recorded
        // bottom of 126 and a key height of 126, the result is 0; with a key height of 0, it is
        // 126.
        int navigationBarHeight = getSystemWindowInsets().bottom - virtualKeySize.y;
        return navigationBarHeight < 0 ? 0 : navigationBarHeight;
    }

    public int getStatusBarHeight() {
        // The fallback is 20 dp rounded to the nearest pixel: at density 2.75, 55 + 0.5 truncates
        // to 55. A positive platform dimen id replaces it.
        int statusBarHeight = (int) (20 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight =  getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * Get virtual key size.
     * @return difference between the real and the usable display size
     */
    public Point getVirtualKeySize() {
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        DisplayMetrics realOutMetrics = new DisplayMetrics();
        display.getRealMetrics(realOutMetrics);

        // Both sizes come from the default display. On a 2400-pixel screen with 2274 usable,
        // height becomes 126.
        int width = realOutMetrics.widthPixels - outMetrics.widthPixels;
        int height = realOutMetrics.heightPixels - outMetrics.heightPixels;

        // Clamp negative differences to zero.
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }

        return new Point(width, height);
    }

    /**
     * Set whether child in constraint layout can layout over status bar.
     * @param layoutToStatusBar whether children may be laid out under the status bar
     */
    public void setLayoutToStatusBar(boolean layoutToStatusBar) {
        // Setting the same value again returns early and does not request a new inset pass.
        if (layoutToStatusBar == this.layoutToStatusBar) {
            return;
        }

        this.layoutToStatusBar = layoutToStatusBar;
        // A new inset pass reruns the top-inset subtraction with the new flag; the API level picks
        // the matching pass.
        if (getFitsSystemWindows()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                requestFitSystemWindows();
            } else {
                requestApplyInsets();
            }
        }
    }

    public void setAutoNavgationBarLightMode(boolean autoNavigationBarLightMode) {
        this.autoNavigationBarLightMode = autoNavigationBarLightMode;
    }

    public void setAutoStatusBarLightMode(boolean autoStatusBarLightMode) {
        this.autoStatusBarLightMode = autoStatusBarLightMode;
    }

    public void setOnVirtualKeyChangedListener(OnVirtualKeyChangedListener listener) {
    }

    /**
     * Set status bar color.
     * @param statusBarColor
     */
    public void setStatusBarColor(int statusBarColor) {
        statusBarPaint.setColor(statusBarColor);
        // Only the area above the top padding is invalidated.
        invalidate(0, 0, getWidth(), getPaddingTop());

        updateStatusBarLightMode();
    }

    /**
     * Set status bar color by resource id.
     * @param id
     */
    public void setStatusBarColorRes(int id) {
        statusBarPaint.setColor(getContext().getResources().getColor(id));
        invalidate(0, 0, getWidth(), getPaddingTop());

        updateStatusBarLightMode();
    }

    public void setOnSystemSoftKeyboardStatusListener(OnSystemSoftKeyboardStatusListener listener) {
    }

    /**
     * Set navigation bar color.
     * @param navigationBarColor
     */
    public void setNavigationBarColor(int navigationBarColor) {
        navigationBarPaint.setColor(navigationBarColor);
        // The whole view is invalidated, because the strip may sit at the bottom or the right.
        invalidate();

        updateNavigationBarLightMode();
    }

    /**
     * Set navigation bar color id.
     * @param id
     */
    public void setNavigationBarColorRes(int id) {
        navigationBarPaint.setColor(getContext().getResources().getColor(id));

        invalidate();

        updateNavigationBarLightMode();
    }

    /**
     * In isDark, true means a bright bar that needs dark icons. From Marshmallow on, only the
     * light-status-bar bit is toggled and the other system UI flags are kept.
     */
    public static void applyStatusBarLightMode(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int systemUi = decorView.getSystemUiVisibility();
            if (isDark) {
                systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(systemUi);
        } else {
            // Detect MIUI once by reading its version system property.
            if (RomCache.isMiui == null) {
                String output = null;
                try {
                    String command = TextUtils.isEmpty("ro.miui.ui.version.name") ? "getprop"
                            : "getprop " + "ro.miui.ui.version.name";
                    output = AppUtils.readText(Runtime.getRuntime().exec(command).getInputStream(), "utf-8");
                } catch (IOException e) {
                }
                RomCache.isMiui = !TextUtils.isEmpty(output) && !"\n".equals(output);
            }
            // The dark-mode extra flag is looked up by reflection, and the mask argument limits
            // the change to that flag. Any reflection failure is ignored, and this branch returns
            // without trying the next check.
            if (RomCache.isMiui) {
                Window miuiWindow = activity.getWindow();
                if (miuiWindow != null) {
                    Class<?> windowClass = miuiWindow.getClass();
                    try {
                        Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                        Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
                        if (isDark) {
                            setExtraFlags.invoke(miuiWindow, 0, darkModeFlag);
                        } else {
                            setExtraFlags.invoke(miuiWindow, darkModeFlag, darkModeFlag);
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }
            // Manufacturer detection is also cached. The reflective call gets the inverted isDark
            // value, and failures are ignored.
            if (RomCache.isMeizu == null) {
                RomCache.isMeizu = "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
            }
            if (RomCache.isMeizu) {
                try {
                    Method setStatusBarDarkIcon = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
                    if (setStatusBarDarkIcon != null) {
                        setStatusBarDarkIcon.invoke(activity, !isDark);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Without an Activity context, there is no window to change and the call does nothing.
     */
    public void setStatusBarLightMode(boolean isDark) {
        Context context = getContext();
        if (context instanceof Activity) {
            applyStatusBarLightMode((Activity)getContext(), isDark);
        }
    }

    public void setNavigationBarLightMode(boolean isDark) {
        if (!(getContext() instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) getContext();
        // Light navigation icons exist only from Oreo on; earlier releases leave the bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = activity.getWindow().getDecorView();
            int systemUi = decorView.getSystemUiVisibility();
            if (isDark) {
                systemUi |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            decorView.setSystemUiVisibility(systemUi);
        }
    }

    public interface OnVirtualKeyChangedListener {
    }

    public interface OnSystemSoftKeyboardStatusListener {
    }

}
