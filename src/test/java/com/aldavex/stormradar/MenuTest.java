/*
 * Robolectric tests of the side menu in the main activity. setUp builds the main activity against
 * a running weather server and keeps the menu fragment's ListView. Each test clicks a row through
 * click(), which checks the row's label and returns the intent that the click started.
 */
package com.aldavex.stormradar;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.activity.main.MenuFragment;
import com.aldavex.stormradar.activity.settings.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    ListView list;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.startWeatherServer();
        // Idling after setup lets the list lay out its rows, so getChildAt returns views instead
        // of null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        list = menu.listView;
    }

    /**
     * Checks that the row label equals the menu_en array entry at the same position, so row order
     * and array order must match. After clicking and idling, returns the next started activity's
     * intent, or null if none was started.
     */
    Intent click(int position) {
        TextView label = list.getChildAt(position).findViewById(R.id.item_text_en);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.menu_en)[position],
                label.getText().toString());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        TestApp.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Terms and privacy open the text screen, which shows the entry's title and asset. */
    @Test
    public void termsAndPrivacyOpenTheTextScreen() {
        // Titles and asset names are paired by index with menu rows 0 and 1.
        int[] titles = {R.string.settings_title_terms, R.string.settings_title_privacy};
        String[] assets = {"terms.txt", "privacy.txt"};
        for (int i = 0; i < 2; i++) {
            Intent next = click(i);
            assertEquals(TextActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(assets[i], next.getStringExtra("CONTENT"));
            // Builds the text screen from the captured intent, so the title check goes through the
            // real screen setup.
            TextActivity text = Robolectric.buildActivity(TextActivity.class, next).setup().get();
            assertEquals(text.getString(titles[i]), text.tv_text_title.getText().toString());
        }
    }

    /** The third entry opens the system location settings. */
    @Test
    public void locationEntryOpensSystemLocationSettings() {
        // Row 2 must start an intent with the system location-settings action rather than an app
        // screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(2).getAction());
    }
}
