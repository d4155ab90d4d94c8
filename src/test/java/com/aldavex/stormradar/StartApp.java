/*
 * Drives the app screen by screen in a single test: start() prepares the environment, then
 * repeatedly takes the activity that Robolectric recorded as started next. Between steps, settle()
 * advances both real time and main-looper time. show() prints each screen through the recursive
 * printTexts() walk and draws its decor view into a bitmap. The server URLs and the simulated fix
 * are set before LaunchActivity is built, so the app already sees them during its first setup.
 */
package com.aldavex.stormradar;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.aldavex.stormradar.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

import openweathermap.server.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: Robolectric is its host. It plays the device and the system:
 * the weather server replacement on this machine, the location permission and a GPS fix, the
 * launcher's start of LaunchActivity, and each activity or service the app then asks for. Each
 * screen's visible texts are printed and a PNG of it is saved under target/screens/.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (-Dlat=.. -Dlon=.. set the GPS fix; the default is New York).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick any free port, and getPort() reports the one it bound, so
        // both URLs below follow it.
        WeatherServer server = WeatherServer.start(0);
        String url = "http://127.0.0.1:" + server.getPort();
        System.setProperty("openweathermap.url", url);
        System.setProperty("openweathermap.tile.url", url);

        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication system = shadowOf(app);
        system.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The defaults apply when -Dlat or -Dlon is absent; a value that is not a number makes
        // parseDouble throw before anything launches.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat", "40.7128")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lon", "-74.0060")));
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and visible, so the first
        // screen is fully up before the loop begins.
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        int shot = 0;
        // The cap of ten ends a chain of screens that keep starting one another; otherwise the
        // loop ends when a screen starts nothing.
        while (screen != null && shot < 10) {
            settle();
            Intent service;
            // Requested services run before the screenshot, with a settle after each, so their
            // results can reach the screen; a service that starts another service is picked up by
            // the same inner loop.
            while ((service = system.getNextStartedService()) != null) {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                settle();
            }
            show(screen, ++shot);
            Intent next = system.getNextStartedActivity();
            // Cleared first, so an intent with no component, or no intent at all, ends the loop
            // instead of showing the same screen again.
            screen = null;
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        server.stop();
    }

    /** Lets background work and posted work run, as time passes on a device. */
    static void settle() throws InterruptedException {
        // Six rounds give background threads about 4.2 s of real time (6 × 700 ms) and the main
        // looper 6 s of clock time, running each posted task that falls due.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(700);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    static void show(Activity activity, int number) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("=== Screen " + number + ": " + name);
        printTexts(root);
        // A width of 0 means the view was never laid out; it is then measured and placed at 1080 ×
        // 1920, because createBitmap needs a positive size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names such as "3-MainActivity.png" put the shot number first, so the files sort in the
        // order the screens appeared.
        File file = new File(dir, number + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /**
     * Depth-first walk that prints each visible, non-empty TextView, button labels included,
     * indented by two spaces; a view that is not VISIBLE returns before its children are visited,
     * which hides its whole subtree.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
