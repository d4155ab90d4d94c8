package com.aldavex.stormradar;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.aldavex.stormradar.activity.LaunchActivity;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.activity.subscribe.SubscribeActivity;
import com.aldavex.stormradar.ad.AppBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.ads.InterstitialManager;
import app.ads.RewardedAdManager;
import app.settings.AppSettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits for the app's start work before the test checks anything.
     */
    LaunchActivity launch(Intent intent) throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        TestApp.awaitStart();
        return launch;
    }

    String next() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchSetsUpAndLandsOnSubscribe() throws Exception {
        // The first launch plays the loop video and routes nowhere until time passes.
        LaunchActivity launch = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(shadowOf(launch.videoView).getVideoPath().endsWith("/" + R.raw.storm_main_unified_host_transition_loop_3));
        assertNull(next());
        // 3.6 s of looper time passes, and then exactly one route is expected.
        TestApp.idleFor(3600);
        TestApp.idle();
        assertEquals(SubscribeActivity.class.getName(), next());
        assertNull(next());
        assertTrue(launch.isFinishing());

        // The first launch also creates the database tables under files/db.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "db/calorie.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Set<String> tables = new HashSet<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("foods", "activities", "frequent", "recent", "calories")));
        // load stored one more than the 0 it read.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("launchCount", 0));

        assertTrue(LaunchActivity.adsInitialized);
        assertNotNull(AppBannerAd.adUnitId);
        assertTrue(InterstitialManager.getInstance().adLoader.isLoaded());
        assertTrue(RewardedAdManager.getInstance().adLoader.isLoaded());
    }

    @Test
    public void pauseAndResumeDuringTheVideoRoutesOnce() throws Exception {
        // A pause and resume while waiting must not route twice.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        TestApp.awaitStart();
        launch.pause().resume();
        TestApp.idleFor(3600);
        assertEquals(SubscribeActivity.class.getName(), next());
        assertNull(next());
    }

    @Test
    public void returningSubscribedUserLandsOnMainOnce() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // The state changes after launch and is reloaded before the wait ends, so routing reads
        // the state as it is then.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("subscriptionState", 1).commit();
        AppSettings.getInstance().load();
        TestApp.idleFor(3600);
        assertEquals(MainActivity.class.getName(), next());
        assertNull(next());
    }

    @Test
    public void returningUserAlsoGetsMain() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // With launchCount 1, Main starts first and then Subscribe.
        AppSettings.getInstance().launchCount = 1;
        TestApp.idleFor(3600);
        assertEquals(MainActivity.class.getName(), next());
        assertEquals(SubscribeActivity.class.getName(), next());
    }

    @Test
    public void linkChannelIsStoredAsAdChannel() throws Exception {
        // A link without ~channel must store nothing; the sleep lets any background write land
        // first.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://stormradar.app.link/a?~feature=share")));
        Thread.sleep(300);
        assertFalse(prefs.contains("adChannel"));
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://stormradar.app.link/a?~channel=facebook")));
        // Polls for up to 2 s for the background write.
        for (int i = 0; i < 20 && !prefs.contains("adChannel"); i++) {
            Thread.sleep(100);
        }
        assertEquals("facebook", prefs.getString("adChannel", null));
    }
}
