/*
 * Robolectric tests of the settings screen, the text screen and the feedback screen. setUp builds
 * the main activity first, because layer tests read MainActivity.instance and
 * UserListFragment.instance, and then builds the settings activity. Each click goes through
 * next(), which idles the looper before popping the next started activity. subscribeDialogs counts
 * dialogs so a test can tell one dialog from several stacked ones.
 */
package com.aldavex.stormradar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldavex.stormradar.activity.feedback.FeedBackActivity;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.activity.settings.SettingsActivity;
import com.aldavex.stormradar.activity.settings.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.settings.AppSettings;
import app.ui.main.dialog.tile.WeatherTileProvider;
import app.weather.core.feature.main.users.UserListFragment;
import app.subscribe.SubscribeDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.startWeatherServer();
        TestApp.awaitStart();
        Robolectric.buildActivity(MainActivity.class).setup();
        // After the settings activity is built, starts left over from setup are drained, so each
        // test's first next() sees only its own click.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        while (next() != null) ;
    }

    /**
     * Idling first lets a click's posted work record its activity start before the pop. Returns
     * null when nothing was started.
     */
    static Intent next() {
        TestApp.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next();
    }

    static int subscribeDialogs(FragmentActivity activity) {
        int shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscribeDialog) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void eachEntryStartsItsScreen() {
        // Feedback, terms and privacy each start their own screen. Terms and privacy pass the
        // title resource id in "TITLE", where the 0 default would mean the extra is absent, and
        // the asset name in "CONTENT".
        Intent feedback = click(settings, R.id.tv_send_us_feedback);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());

        Intent terms = click(settings, R.id.tv_terms_of_use);
        assertEquals(TextActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(R.string.settings_title_terms, terms.getIntExtra("TITLE", 0));
        assertEquals("terms.txt", terms.getStringExtra("CONTENT"));

        Intent privacy = click(settings, R.id.tv_privacy_policy);
        assertEquals(R.string.settings_title_privacy, privacy.getIntExtra("TITLE", 0));
        assertEquals("privacy.txt", privacy.getStringExtra("CONTENT"));

        // Unlocking must show exactly one subscribe dialog, and back must finish settings.
        click(settings, R.id.btn_unlock_more_features);
        assertEquals(1, subscribeDialogs(settings));

        click(settings, R.id.tv_scroll_info_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void lockedLayerOffersSubscriptionAndFallsBackToTemperature() {
        // Choosing a locked layer while unsubscribed shows one dialog. The tile type falls back to
        // temperature and the radio group moves back to the first button.
        click(settings, R.id.rb_select_weather_3);
        assertEquals(1, subscribeDialogs(settings));
        assertEquals("temp", MainActivity.tileType);
        assertTrue(settings.rb_select_weather_1.isChecked());
        assertFalse(settings.rb_select_weather_3.isChecked());
    }

    @Test
    public void subscribedUserSwitchesLayer() {
        // Once subscribed, clouds is applied without a dialog. Unlike the temperature and wind
        // layers in MapTest, it hides the unit ruler.
        AppSettings.getInstance().subscriptionState = 1;
        click(settings, R.id.rb_select_weather_6);
        assertEquals("clouds", MainActivity.tileType);
        assertEquals(0, subscribeDialogs(settings));
        assertEquals(View.GONE, MainActivity.instance.img_unit_ruler.getVisibility());
        assertEquals("clouds", ((WeatherTileProvider) UserListFragment.instance.tileOverlay.tileProvider).layerName);
    }

    @Test
    public void textScreenShowsTitleAndAsset() throws Exception {
        Intent terms = click(settings, R.id.tv_terms_of_use);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, terms).setup().get();
        assertEquals(settings.getString(R.string.settings_title_terms), text.tv_text_title.getText().toString());
        // The expected text is read from the asset file as UTF-8, through a path relative to the
        // working directory, so the test must run from the module directory.
        String asset = new String(Files.readAllBytes(Paths.get("src/main/assets/terms.txt")), "UTF-8");
        assertEquals(asset, ((TextView) text.findViewById(R.id.mainWords)).getText().toString());

        // An asset name that does not exist must leave the body text empty rather than fail.
        Intent missing = new Intent().putExtra("TITLE", R.string.settings_title_privacy).putExtra("CONTENT", "none.txt");
        text = Robolectric.buildActivity(TextActivity.class, missing).setup().get();
        assertEquals("", ((TextView) text.findViewById(R.id.mainWords)).getText().toString());
    }

    @Test
    public void feedbackNeedsText() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, click(settings, R.id.tv_send_us_feedback)).setup().get();
        EditText field = feedback.edt_feedback_content;
        // Whitespace-only text is refused with a toast and the screen stays open.
        field.setText("   ");
        click(feedback, R.id.btn_unlock_more_features);
        assertEquals(feedback.getString(R.string.please_enter_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        field.setText("Radar is late");
        // The one-second wait comes before a second press of the same button, which could
        // otherwise be refused as a fast click. Real text is then sent, and the screen finishes.
        TestApp.idleFor(1000);
        click(feedback, R.id.btn_unlock_more_features);
        assertEquals(feedback.getString(R.string.already_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
