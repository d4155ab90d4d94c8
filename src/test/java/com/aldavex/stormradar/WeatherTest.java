/*
 * Checks the weather screen against the local WeatherServer, starting each test from cleared
 * singletons and an app whose startup task has finished. mainAt() grants location, sets a GPS fix,
 * builds MainActivity and runs the LocationService it asks for; awaitWeather() then polls until
 * the refresh time and both forecast lists are filled. Other tests call MainActivity and adapter
 * methods directly on objects created with new. The last tests drive the location dialog and check
 * which permission request or settings screen the activity then starts.
 */
package com.aldavex.stormradar;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavex.stormradar.activity.adapter.FivethDaysWeatherAdapter;
import com.aldavex.stormradar.activity.adapter.TwentyFourWeatherAdapter;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.services.LocationService;
import com.google.gson.Gson;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.kwabenaberko.openweathermaplib.model.onecall.OneCallVo;
import com.kwabenaberko.openweathermaplib.model.threehourforecast.ThreeHourWeather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.main.LocationPermissionDialog;
import app.settings.AppSettings;
import app.weather.core.feature.main.users.UserListFragment;
import util.time.TimeFormatter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Static so the static helpers can reach it; it is reassigned in every setUp because each test
     * gets a fresh application.
     */
    static Application app;

    @Before
    public void setUp() throws Exception {
        // Runs first so no singleton or static flag left by an earlier test leaks in; awaitStart
        // comes last, so each test begins after the startup result has been delivered.
        TestApp.reset();
        TestApp.startWeatherServer();
        app = RuntimeEnvironment.getApplication();
        TestApp.awaitStart();
    }

    static void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, idling the main looper each round so
     * callbacks posted from network threads run. It returns early once refreshTime is set and both
     * adapters hold items. On timeout it returns quietly and leaves the failure to the assertions.
     */
    static void awaitWeather(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 100 && (main.refreshTime == null || main.twentyFourAdapter.getItemCount() == 0
                || main.fiveDaysAdapter.getItemCount() == 0); i++) {
            Thread.sleep(100);
            TestApp.idle();
        }
    }

    /** Main with the permission and a fix; the system runs the location service Main asks for. */
    static MainActivity mainAt(double lat, double lon) throws Exception {
        // Permission and fix come before the activity is built, so MainActivity's setup sees both.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fix(lat, lon);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records startService calls, so the test builds and starts the requested
        // service itself before waiting for weather.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        TestApp.idle();
        awaitWeather(main);
        return main;
    }

    /**
     * A RecyclerView creates item views only during layout, so the list is measured and placed at
     * 1080 × 1920 first; getChildAt(0) is then the first item on screen.
     */
    static View firstItem(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void fixShowsWeatherOfMyPlace() throws Exception {
        // Oslo coordinates; every expected text below depends on what the local server answers for
        // this place.
        MainActivity main = mainAt(59.9139, 10.7522);
        assertEquals(R.drawable.storm_snow, shadowOf(main.img_storm_sun.getBackground()).getCreatedFromResId());
        assertEquals("30°F", text(main.tv_storm_sun_num));
        assertEquals("Oslo , NO", text(main.tv_storm_sun_address));
        assertEquals("light snow  Feels like 17°", text(main.tv_storm_sun_weather_content));
        assertEquals(new SimpleDateFormat("E, dd MM yyyy", Locale.getDefault()).format(new Date()), text(main.tv_temp_info_date));
        assertEquals("70%", text(main.tv_storm_body_info_number));
        assertEquals("1%", text(main.tv_storm_ambra_info_number));
        View hour = firstItem(main.rc_twenty_hours_weather);
        View day = firstItem(main.rc_fiveth_days_weather);
        assertEquals("26°", text(hour.findViewById(R.id.tv_weather_num_flag)));
        // Without a subscription, only five hourly items are laid out, in contrast with the full
        // list checked in subscribedUserSeesEveryHour.
        assertEquals(5, main.rc_twenty_hours_weather.getChildCount());
        assertEquals("light snow", text(day.findViewById(R.id.tv_waether_type)));
        assertEquals("30°/", text(day.findViewById(R.id.tv_max_temp)));
        assertEquals("21°", text(day.findViewById(R.id.tv_five_min_temp)));
        Set<String> dates = new HashSet<>();
        // dt is in seconds, hence the × 1000 before formatting. Collecting the dates in a set
        // shows there are at least four distinct days. The following equality check shows that no
        // day appears twice in the adapter.
        for (ThreeHourWeather forecast : main.fiveDaysAdapter.forecasts) {
            dates.add(TimeFormatter.format(forecast.getDt() * 1000, new String[0]));
        }
        assertTrue(dates.size() >= 4);
        assertEquals(main.fiveDaysAdapter.getItemCount(), dates.size());

        // The refresh label is read only after another 1.5 s and an idle, so any delayed update
        // has run; it must match refreshTime formatted down to the second.
        Thread.sleep(1500);
        TestApp.idle();
        String refreshed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(main.refreshTime));
        assertEquals("Refreshed at " + refreshed, text(main.tv_refresh_times));
    }

    @Test
    public void subscribedUserSeesEveryHour() throws Exception {
        // Set on the settings singleton before Main is built, so Main reads the subscribed state
        // during its setup.
        AppSettings.getInstance().subscriptionState = 1;
        MainActivity main = mainAt(51.5074, -0.1278);
        assertTrue(main.twentyFourAdapter.getItemCount() >= 24);
        // When subscribed, the adapter shows every hourly entry, at least 24, and the add image is
        // gone.
        assertEquals(main.hourlyWeathers.size(), main.twentyFourAdapter.getItemCount());
        assertEquals(View.GONE, main.img_storm_twenty_four_add.getVisibility());
    }

    @Test
    public void reopenedMainGetsWeatherAndMapOnNextFix() throws Exception {
        // The first activity is kept to show that each Main holds its own data: after the New York
        // fix only the new one changes, while the first still shows London.
        MainActivity first = mainAt(51.5074, -0.1278);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let the second Main finish its posted setup. No new
        // LocationService is started, so the New York fix is delivered through the one started by
        // mainAt.
        TestApp.idleFor(2000);
        fix(40.7128, -74.0060);
        awaitWeather(main);
        assertEquals("New York , US", text(main.tv_storm_sun_address));
        assertEquals("London , GB", text(first.tv_storm_sun_address));
        // The shared UserListFragment must now belong to the newest Main, with its first marker at
        // the new latitude within 1e-9.
        assertSame(main, UserListFragment.instance.getActivity());
        assertEquals(40.7128, UserListFragment.instance.map.markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void weatherIconFollowsDayAndNight() throws Exception {
        // Created with new, not through Robolectric, so no lifecycle runs and no views exist; only
        // plain methods are called.
        MainActivity main = new MainActivity();
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 12);
        // Gson reads dt in seconds, so the calendar's milliseconds are divided by 1000. Noon and
        // 22:00 today select the day and the night icons.
        CurrentWeather noon = new Gson().fromJson("{\"dt\":" + time.getTimeInMillis() / 1000 + "}", CurrentWeather.class);
        time.set(Calendar.HOUR_OF_DAY, 22);
        CurrentWeather night = new Gson().fromJson("{\"dt\":" + time.getTimeInMillis() / 1000 + "}", CurrentWeather.class);
        assertEquals(R.drawable.storm_clear_sky, main.getWeatherIcon("clear sky", noon));
        assertEquals(R.drawable.storm_clear_sky_night, main.getWeatherIcon("clear sky", night));
        assertEquals(R.drawable.storm_rain_night, main.getWeatherIcon("light rain", night));
        // Shower rain keeps its icon at night, unlike clear sky and light rain.
        assertEquals(R.drawable.storm_shower_rain, main.getWeatherIcon("shower rain", night));
    }

    @Test
    public void noonHourReadsPm() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 12);
        // A dt and one weather description are all the adapter needs to bind an item.
        OneCallVo.HourlyBean noon = new Gson().fromJson("{\"dt\":" + time.getTimeInMillis() / 1000
                + ",\"weather\":[{\"description\":\"clear sky\"}]}", OneCallVo.HourlyBean.class);
        TwentyFourWeatherAdapter adapter = new TwentyFourWeatherAdapter(app, Collections.singletonList(noon));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        // 12:00 must read "12 PM", not AM and not 0.
        assertEquals("12 PM", text(((TwentyFourWeatherAdapter.SubscribeFourAgeHolder) holder).tv_waether_times));
    }

    @Test
    public void destroyedLocationServiceAsksForNoMoreFixes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built with no intent; with the permission granted, creating and starting the service
        // must register exactly one location listener.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        assertEquals(1, locations.getLocationUpdateListeners().size());
        // Destroying the service must unregister that listener and leave the manager with none.
        service.destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void kelvinBecomesFahrenheit() {
        MainActivity main = new MainActivity();
        // Worked values: 273.15 K is 32°F and 373.15 K is 212°F. For 255.37 K, (255.37 − 273.15) ×
        // 9/5 + 32 = −0.004°F, which must come out as 0, not −1. The adapter's own conversion must
        // also give 212.
        assertEquals(32, main.kelvinToFahrenheit(273.15));
        assertEquals(212, main.kelvinToFahrenheit(373.15));
        assertEquals(0, main.kelvinToFahrenheit(255.37));
        assertEquals(212, new FivethDaysWeatherAdapter(app, new ArrayList<ThreeHourWeather>()).toFahrenheit(373.15));
    }

    @Test
    public void gpsOffOffersLocationSettings() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // GPS is switched off only after Main is built, so the icon click is what meets the
        // disabled provider.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.img_storm_location_icon.performClick();
        TestApp.idle();
        LocationPermissionDialog dialog = main.placeFragment;
        assertTrue(dialog.isAdded());
        // With GPS off, the dialog hides continue. Allow then closes the dialog and opens the
        // system location settings with request code 9003.
        assertEquals(View.GONE, dialog.continueButton.getVisibility());
        dialog.allowButton.performClick();
        TestApp.idle();
        assertFalse(dialog.isAdded());
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(9003, settings.requestCode);

        // Mode 0 reopens the dialog, and its close view must dismiss it.
        main.showPermissionDialog(0);
        TestApp.idle();
        main.placeFragment.getView().findViewById(R.id.tv_close_perssion).performClick();
        TestApp.idle();
        assertFalse(main.placeFragment.isAdded());
    }

    @Test
    public void permissionDialogAsksThenContinues() throws Exception {
        // No permission is granted here. Main must start no service, and after five seconds of
        // looper time the dialog is shown with allow enabled and continue visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(app).getNextStartedService());
        TestApp.idleFor(5000);
        LocationPermissionDialog dialog = main.placeFragment;
        assertTrue(dialog.isAdded());
        assertTrue(dialog.allowButton.isEnabled());
        assertEquals(View.VISIBLE, dialog.continueButton.getVisibility());
        dialog.allowButton.performClick();
        TestApp.idle();
        assertFalse(dialog.isAdded());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(9002, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Robolectric does not answer permission requests, so the test grants the permission and
        // delivers the result itself; a granted 9002 result must start the location service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(9002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(shadowOf(app).getNextStartedService());

        // In mode 1, allow is disabled, and continue must close the dialog and start the service
        // again.
        main.showPermissionDialog(1);
        TestApp.idle();
        assertFalse(main.placeFragment.allowButton.isEnabled());
        main.placeFragment.continueButton.performClick();
        TestApp.idle();
        assertFalse(main.placeFragment.isAdded());
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
