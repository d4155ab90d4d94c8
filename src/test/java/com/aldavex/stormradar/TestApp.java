package com.aldavex.stormradar;

import android.os.Looper;

import com.aldavex.stormradar.activity.LaunchActivity;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.app.AppApplication;
import com.aldavex.stormradar.bd.ShareDoneReceiver;
import com.aldavex.stormradar.billing.PriceFormatter;
import com.android.billingclient.api.FakeStore;
import com.google.android.gms.ads.MobileAds;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;

import app.ads.InterstitialManager;
import app.ads.RewardedAdManager;
import app.core.activity.ActivityStack;
import app.monitor.TickScheduler;
import app.settings.AppSettings;
import app.ui.DebouncedClickListener;
import app.weather.core.feature.main.users.UserListFragment;
import openweathermap.server.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares: the app's singletons start fresh (Robolectric keeps static fields from
 * one test to the next), the startup task is awaited, and time passes on the main looper.
 */
public class TestApp {

    /**
     * Static, so one server serves every test in the run; it is started once and not stopped here.
     */
    public static WeatherServer server;

    /**
     * Clears the static state the app keeps, so one test's singletons, flags and listeners don't
     * reach the next. Run it before the app's startup is awaited.
     */
    public static void reset() throws Exception {
        ActivityStack.instance = null;
        AppSettings.instance = null;
        InterstitialManager.instance = null;
        RewardedAdManager.instance = null;
        MobileAds.rewardedVideoAd = null;
        // Replaced rather than cleared, because tests read UserListFragment.instance directly.
        UserListFragment.instance = new UserListFragment();
        TickScheduler.instance = null;
        MainActivity.instance = null;
        MainActivity.tileType = "temp";
        MainActivity.dataLoaded = false;
        MainActivity.shouldRefreshLocation = true;
        MainActivity.locationPending = true;
        LaunchActivity.adsInitialized = false;
        ShareDoneReceiver.shareDone = false;
        DebouncedClickListener.clickEnabled = true;
        PriceFormatter.weekly.skuDetails = null;
        FakeStore.reset();
        // EventBus keeps its default instance in a private static field with no public reset.
        // Clearing it makes getDefault build a fresh bus without the last test's subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits for AppInitTask (it sleeps a second in the background) and delivers its result. */
    public static void awaitStart() throws InterruptedException {
        // At most 50 × 100 ms, about 5 s. It returns without failing if startup never ends, so a
        // timeout shows only as a later failed assertion.
        for (int i = 0; i < 50 && !AppApplication.instance.isStarted(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    public static void idle() {
        // Runs only tasks due now; idleFor also moves the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The weather server replacement on this machine, with the app's settings pointed at it. */
    public static void startWeatherServer() throws Exception {
        if (server == null) {
            server = WeatherServer.start(0);
        }
        String url = "http://127.0.0.1:" + server.getPort();
        System.setProperty("openweathermap.url", url);
        System.setProperty("openweathermap.tile.url", url);
    }
}
