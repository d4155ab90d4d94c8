/*
 * Robolectric tests of the paywall activity, its trial dialog, and the subscribe and watch-ads
 * dialogs shown over the main activity. They run against FakeStore and a replaceable rewarded ad.
 * Helpers build activities and idle the looper, find views by visible text, find fragments by
 * class, and pop the next started activity's class name. Tests drive clicks and use
 * TestApp.idleFor to advance the clock through trial countdowns.
 */
package com.aldavex.stormradar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldavex.stormradar.activity.LaunchActivity;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.aldavex.stormradar.activity.settings.TextActivity;
import com.aldavex.stormradar.activity.subscribe.SubscribeActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.FakeStore;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.WatchAdsDialog;
import app.settings.AppSettings;
import app.subscribe.SubscribeDialog;
import app.subscribe.TrialDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        TestApp.awaitStart();
    }

    /**
     * Idles after setup so that work posted while the activity starts has run before any
     * assertion.
     */
    SubscribeActivity paywall(Intent intent) {
        SubscribeActivity paywall = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        TestApp.idle();
        return paywall;
    }

    /**
     * Clicks the view showing the given string resource and then idles. If no view shows that
     * text, byText returns null and the click throws.
     */
    void click(View root, int textId) {
        byText(root, root.getContext().getString(textId)).performClick();
        TestApp.idle();
    }

    /**
     * Depth-first, pre-order search that returns the first match. A matching TextView is returned
     * before its own children are checked, and null is returned when nothing matches.
     * contentEquals compares characters, so styled text matches plain text.
     */
    View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    <T extends Fragment> T dialog(FragmentActivity activity, Class<T> cls) {
        // Returns the first fragment in the manager that is an instance of the class, subclasses
        // included, or null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Each call consumes one started activity, so a second null result proves the activity was
     * started only once.
     */
    String next() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void continueUnpaidOffersTrialWhoseEndOpensMain() {
        // An unpaid user pressing continue gets the trial dialog, no new screen, and an unfinished
        // paywall.
        SubscribeActivity paywall = paywall(new Intent());
        click(paywall.getWindow().getDecorView(), R.string.cont);
        assertNotNull(dialog(paywall, TrialDialog.class));
        assertNull(next());
        assertFalse(paywall.isFinishing());
        // The countdown reads 00:00:58 right after opening, so advancing 59 s carries it past
        // zero, and its end starts the main activity.
        TestApp.idleFor(59000);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void laterOffersTrialCountingDownAndGiveUpOpensMain() {
        SubscribeActivity paywall = paywall(new Intent());
        click(paywall.getWindow().getDecorView(), R.string.later);
        TrialDialog trial = dialog(paywall, TrialDialog.class);
        // One second of clock time takes the countdown from 58 to 57 seconds.
        assertEquals("00:00:58", trial.countdownText.getText().toString());
        TestApp.idleFor(1000);
        assertEquals("00:00:57", trial.countdownText.getText().toString());
        assertNull(next());
        // Giving up starts the main activity and removes the trial dialog.
        trial.getView().findViewById(R.id.dialog_subscript_give_up).performClick();
        TestApp.idle();
        assertEquals(MainActivity.class.getName(), next());
        assertNull(dialog(paywall, TrialDialog.class));
    }

    @Test
    public void tryOpensMainOnce() {
        SubscribeActivity paywall = paywall(new Intent());
        click(paywall.getWindow().getDecorView(), R.string.later);
        // There is no idle between this click and the check, so the start must happen within the
        // click itself, and it must not happen twice.
        dialog(paywall, TrialDialog.class).getView().findViewById(R.id.dialog_subscript_try).performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertNull(next());
    }

    @Test
    public void backOfReturningUserOpensMain() {
        // A launch count of 1 marks a returning user, for whom back starts the main activity and
        // finishes the paywall.
        AppSettings.getInstance().launchCount = 1;
        SubscribeActivity paywall = paywall(new Intent());
        paywall.onBackPressed();
        TestApp.idle();
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void ownedPurchaseClosesPaywall() {
        // With the weekly product already owned, an "Unlock" paywall finishes with RESULT_OK and
        // starts nothing. A plain paywall finishes and opens the main activity.
        FakeStore.addOwnedPurchase("stormradar_week");
        SubscribeActivity unlock = paywall(new Intent().putExtra("Unlock", 1));
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        assertNull(next());
        SubscribeActivity paywall = paywall(new Intent());
        assertTrue(paywall.isFinishing());
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void storePriceLinesAndPrivacyLink() {
        // 12990000 micro-units / 1,000,000 = 12.99, which both price lines must show as
        // "$12.99/week".
        FakeStore.setPrice("stormradar_week", 12990000);
        SubscribeActivity paywall = paywall(new Intent());
        assertEquals("3-day free trial, then $12.99/week", paywall.tv_3_day_free_trial_then_89_99_week.getText().toString());
        assertEquals("then $12.99/week, cancel any time", paywall.tv_money_title.getText().toString());
        paywall.tv_subscribe_privacy.performClick();
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("privacy.txt", text.getStringExtra("CONTENT"));
    }

    /**
     * Runs the launch activity for 3.6 s before the server starts and location is granted, then
     * opens the main activity. Clicking img_storm_twenty_four_add there must show a
     * SubscribeDialog.
     */
    MainActivity subscribeDialogOverMain() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        TestApp.idleFor(3600);
        TestApp.startWeatherServer();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        main.findViewById(R.id.img_storm_twenty_four_add).performClick();
        TestApp.idle();
        assertNotNull(dialog(main, SubscribeDialog.class));
        return main;
    }

    /**
     * textView4 in the subscribe dialog swaps it for a WatchAdsDialog. Clicking the given button
     * must set subscriptionState to 1 and leave no DialogFragment at all.
     */
    void watchAdsUnlocks(int button) throws Exception {
        MainActivity main = subscribeDialogOverMain();
        dialog(main, SubscribeDialog.class).getView().findViewById(R.id.textView4).performClick();
        TestApp.idle();
        WatchAdsDialog watch = dialog(main, WatchAdsDialog.class);
        assertNull(dialog(main, SubscribeDialog.class));
        watch.getView().findViewById(button).performClick();
        TestApp.idle();
        assertEquals(1, AppSettings.getInstance().subscriptionState);
        assertNull(dialog(main, DialogFragment.class));
    }

    /**
     * Counts show() calls that happen while the ad is loaded.
     */
    int plays;

    @Test
    public void rewardedAdPlaysOnceAndUnlocks() throws Exception {
        // Replaces the static rewarded ad with a counting subclass. It still calls super, so the
        // normal reward flow goes on.
        MobileAds.rewardedVideoAd = new RewardedVideoAd() {
            @Override
            public void show() {
                plays += loaded ? 1 : 0;
                super.show();
            }
        };
        watchAdsUnlocks(R.id.btn_Play_watch_ads);
        assertEquals(1, plays);
    }

    @Test
    public void interstitialOfCloseButtonUnlocks() throws Exception {
        watchAdsUnlocks(R.id.base_dialog_button_close);
    }

    @Test
    public void unpaidPurchaseInDialogOffersWatchAdsOnce() throws Exception {
        MainActivity main = subscribeDialogOverMain();
        dialog(main, SubscribeDialog.class).getView().findViewById(R.id.btn_request_perssion).performClick();
        TestApp.idle();
        // Counts WatchAdsDialog fragments to prove the failed purchase offers ads exactly once,
        // not once per callback.
        int offers = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            offers += f instanceof WatchAdsDialog ? 1 : 0;
        }
        assertEquals(1, offers);
        dialog(main, WatchAdsDialog.class).getView().findViewById(R.id.btn_Play_watch_ads).performClick();
        TestApp.idle();
        assertEquals(1, AppSettings.getInstance().subscriptionState);
        assertNull(dialog(main, DialogFragment.class));
    }

    @Test
    public void paidPurchaseClosesSubscribeDialog() throws Exception {
        // An OK purchase response must mark the user subscribed and close every dialog.
        FakeStore.setPurchaseResponse(BillingClient.BillingResponseCode.OK);
        MainActivity main = subscribeDialogOverMain();
        dialog(main, SubscribeDialog.class).getView().findViewById(R.id.btn_request_perssion).performClick();
        TestApp.idle();
        assertTrue(AppSettings.getInstance().isSubscribed());
        assertNull(dialog(main, DialogFragment.class));
    }
}
