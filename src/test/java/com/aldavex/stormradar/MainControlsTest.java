package com.aldavex.stormradar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aldavex.stormradar.activity.addaddress.AddAddressActivity;
import com.aldavex.stormradar.activity.guide.GuideActivity;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.activity.settings.TextActivity;
import com.yinglan.scrolllayout.ScrollLayout;

import guide.GuideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainControlsTest {

    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.startWeatherServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
    }

    /**
     * The event time is the down time plus time, which sets the drag speed the view sees.
     */
    static void touch(View v, int action, long time, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + time, action, x, y, 0));
    }

    /**
     * Down, two moves and up over millis: a short millis makes a fling, a long one a slow drag.
     */
    static void swipe(View v, float y0, float y1, long millis) {
        touch(v, MotionEvent.ACTION_DOWN, 0, 100, y0);
        touch(v, MotionEvent.ACTION_MOVE, millis / 2, 100, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, millis, 100, y1);
        touch(v, MotionEvent.ACTION_UP, millis, 100, y1);
    }

    /**
     * Progress is 1 at EXIT and 0 when open: alpha is 255 - 255p, map weight is 100 - 20p, tabs
     * weight is 20p. For example, p = 0.5 gives 128, 90 and 10.
     */
    void assertPanel(float progress, boolean overArrow) {
        LinearLayout.LayoutParams map = (LinearLayout.LayoutParams) main.ll_content.getLayoutParams();
        LinearLayout.LayoutParams tabs = (LinearLayout.LayoutParams) main.ll_sl_btn.getLayoutParams();
        assertEquals(255 - (int) (255 * progress), main.mScrollLayout.getBackground().getAlpha());
        assertEquals(100 - 20 * progress, map.weight, 0.01);
        assertEquals(20 * progress, tabs.weight, 0.01);
        assertEquals(overArrow, main.img_add_place_arrow_over.getVisibility() == View.VISIBLE);
        assertEquals(!overArrow, main.img_add_place_arrow_drop.getVisibility() == View.VISIBLE);
        assertSame(overArrow ? main.selectedArrowDrawable : main.normalArrowDrawable, main.footText.getCompoundDrawables()[1]);
    }

    /** A wide picture in the round Me icon keeps its shape: it is cropped, not squeezed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundIconCropsAWidePicture() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.GREEN);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The left quarter is red. A squeeze would put red at x 20 of 100, while a centre crop
        // puts green there.
        new Canvas(wide).drawRect(0, 0, 50, 100, red);
        main.img_icon_me.setImageBitmap(wide);
        main.img_icon_me.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        main.img_icon_me.draw(new Canvas(shown));
        assertEquals(Color.GREEN, shown.getPixel(20, 50));
    }

    /** The bottom panel starts at EXIT; dragging it and tapping the map drive alpha, weights and arrows. */
    @Test
    public void panelProgressSetsAlphaWeightsAndArrows() {
        ScrollLayout panel = main.mScrollLayout;
        int exit = panel.exitOffset();
        // At EXIT the panel is scrolled down by its full exit offset.
        assertEquals(-exit, panel.getScrollY());
        assertEquals(View.VISIBLE, main.footText.getVisibility());
        assertPanel(1, false);

        touch(panel, MotionEvent.ACTION_DOWN, 0, 10, 300);
        // Half the travel up gives a progress read back from the scroll.
        touch(panel, MotionEvent.ACTION_MOVE, 10, 10, 300 - exit / 2);
        assertPanel(-panel.getScrollY() / (float) exit, false);
        // Ending 10 px past the full travel leaves the panel fully open.
        touch(panel, MotionEvent.ACTION_MOVE, 20, 10, 300 - exit - 10);
        touch(panel, MotionEvent.ACTION_UP, 20, 10, 300 - exit - 10);
        assertPanel(0, true);

        // Tapping the map sends the panel back to EXIT.
        main.relativeLayout.performClick();
        assertPanel(1, false);
        assertEquals(ScrollLayout.Status.EXIT, panel.status);
    }

    /** The pull-down panel follows a slow drag; a fling down expands it to the screen, one up collapses it. */
    @Test
    public void flingDownExpandsPanelAndFlingUpCollapsesIt() {
        // A slow drag follows the finger, so the height ends at the final y of 300.
        swipe(main.cc_btn_drop_press, 200, 300, 2000);
        TestApp.idleFor(300);
        assertEquals(300, main.showLayoutParams.height);

        // A 20 ms swipe down counts as a fling and expands past the screen height.
        swipe(main.cc_btn_drop_press, 200, 400, 20);
        TestApp.idleFor(300);
        assertTrue(main.showLayoutParams.height >= main.screenHeight);
        assertEquals(View.VISIBLE, main.videoView.getVisibility());
        assertEquals(View.VISIBLE, main.scroll_content_info.getVisibility());

        swipe(main.cc_btn_drop_press, 400, 200, 20);
        TestApp.idleFor(300);
        assertTrue(main.showLayoutParams.height <= main.collapsedHeight);
        assertEquals(View.GONE, main.videoView.getVisibility());
        assertEquals(View.GONE, main.scroll_content_info.getVisibility());
    }

    /** Time passes and the window draws, which moves the drawer's slide on. */
    void frames() {
        View decor = main.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            TestApp.idleFor(500);
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        TestApp.idle();
    }

    void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The settings button opens the END drawer; Back closes it with the toast; Back again within 2 s finishes every activity. */
    @Test
    public void drawerAndBackTwiceToExit() {
        // A second activity shows that the exit finishes every activity, not just Main.
        Activity other = Robolectric.buildActivity(TextActivity.class).setup().get();
        main.btn_setting.performClick();
        frames();
        assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.END));

        // The first Back shows the toast and does not finish.
        back();
        assertEquals(main.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        frames();
        assertFalse(main.mDrawerLayout.isDrawerVisible(Gravity.END));
    }

    /** The six add-place buttons open AddAddress; the add-member buttons open the invite screen. */
    @Test
    public void addButtonsStartTheirScreens() {
        int[] ids = {R.id.img_add_place_1, R.id.img_add_place_2, R.id.img_add_place_3, R.id.img_add_place_4,
                R.id.img_add_place_5, R.id.img_add_place_6, R.id.btn_add_a_new_member, R.id.ll_icon_add};
        Intent next = null;
        // The first six open AddAddress and the rest open Guide. The first AddAddress and the last
        // Guide are also started, so their setup runs.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            TestApp.idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<?> screen = i < 6 ? AddAddressActivity.class : GuideActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            if (i == 0) {
                Robolectric.buildActivity(AddAddressActivity.class, next).setup();
            }
        }
        Robolectric.buildActivity(GuideActivity.class, next).setup();
    }

    /** 500 ms after Main starts, the guide overlay is laid over the window on the float button. */
    @Test
    public void guideOverlayIsAddedOverFloatButton() {
        // 600 ms is past the 500 ms delay before the overlay is added.
        TestApp.idleFor(600);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The overlay is the last child added to the decor view.
        GuideView guide = (GuideView) decor.getChildAt(decor.getChildCount() - 1);
        assertSame(main.img_open_graview, guide.targets.get(0));
        assertNotNull(guide.bitmaps.get(0));
    }
}
