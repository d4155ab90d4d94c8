package com.aldavex.stormradar;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.aldavex.stormradar.activity.LaunchActivity;
import com.aldavex.stormradar.activity.addaddress.AddAddressActivity;
import com.aldavex.stormradar.activity.guide.GuideActivity;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.FakeStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialog.LoadingDialog;
import app.dialog.guide.GuideDialog;
import app.dialog.invitation.InvitationDialog;
import app.monitor.InviteCodeGenerator;
import app.settings.AppSettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        TestApp.awaitStart();
        // The launch's timed work runs out, then every start it made is drained, so each test sees
        // only its own starts.
        TestApp.idleFor(4000);
        while (next() != null) ;
    }

    /**
     * The looper is idled first, so posted starts have already happened.
     */
    Intent next() {
        TestApp.idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The share is a chooser that wraps an ACTION_SEND intent.
     */
    static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /**
     * Returns null when absent, and fails if two fragments of the class are shown.
     */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertNull("shown twice", found);
                found = cls.cast(f);
            }
        }
        return found;
    }

    @Test
    public void unlockedInviteSharesAtOnce() {
        // A subscribed user skips the invitation dialog and gets the share straight away.
        AppSettings.getInstance().subscriptionState = 1;
        AddAddressActivity screen = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        screen.findViewById(R.id.btn_request_invite).performClick();
        assertShare(next());
        assertNull(find(screen, InvitationDialog.class));
    }

    @Test
    public void lockedInviteContinueAndDeclineReachTheShare() {
        // Not subscribed: continue, decline, and continue again after an OK purchase must each
        // still reach the share.
        AddAddressActivity screen = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        inviteThrough(screen, R.id.btn_request_perssion);
        inviteThrough(screen, R.id.tv_decline_it);
        // The third round goes through a purchase that the fake store approves.
        FakeStore.setPurchaseResponse(BillingClient.BillingResponseCode.OK);
        inviteThrough(screen, R.id.btn_request_perssion);
    }

    void inviteThrough(AddAddressActivity screen, int button) {
        TestApp.idleFor(1000);
        screen.findViewById(R.id.btn_request_invite).performClick();
        TestApp.idle();
        find(screen, InvitationDialog.class).getView().findViewById(button).performClick();
        assertShare(next());
        // Exactly one start per round, and neither dialog is left open.
        assertNull(next());
        assertNull(find(screen, InvitationDialog.class));
        assertNull(find(screen, LoadingDialog.class));
    }

    @Test
    public void pickedShareShowsGuideDialogOnceThenMain() throws Exception {
        AppSettings.getInstance().subscriptionState = 1;
        ActivityController<AddAddressActivity> controller = Robolectric.buildActivity(AddAddressActivity.class).setup();
        AddAddressActivity screen = controller.get();
        screen.findViewById(R.id.btn_request_invite).performClick();
        // Picking a target is faked by firing the chooser's result sender with a chosen component.
        IntentSender sender = next().getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        Intent picked = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(app, MainActivity.class));
        sender.sendIntent(app, 0, picked, null, null);
        TestApp.idle();

        // The guide dialog appears on the next resume after a pick.
        controller.pause().resume();
        assertNotNull(find(screen, GuideDialog.class));
        // Up to 5 s of real and looper time for the screen to finish on its own.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            TestApp.idleFor(100);
        }
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(find(screen, GuideDialog.class));

        // A second resume must not show the dialog again.
        controller.pause().resume();
        assertNull(find(screen, GuideDialog.class));
    }

    @Test
    public void guideShowsInviteCodeAndInviteMarksIt() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        String code = InviteCodeGenerator.generate(app);
        // The six digit views show the code without its dash, so ABCD-EF shows A, B, C, D, E, F.
        assertEquals(code.substring(0, 4) + code.substring(5),
                "" + guide.tv_invite_num1.getText() + guide.tv_invite_num2.getText() + guide.tv_invite_num3.getText()
                        + guide.tv_invite_num4.getText() + guide.tv_invite_num5.getText() + guide.tv_invite_num6.getText());
        guide.findViewById(R.id.btn_request_invite).performClick();
        assertShare(next());
        // Inviting from the guide also stores ADD_FRIENDS as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ADD_FRIENDS", false));
    }

    @Test
    public void skipOpensMainWithTheCircleList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_icon_circle).performClick();
        // Before the skip, the user info panel is hidden.
        assertEquals(View.GONE, main.cl_user_info.getVisibility());
        main.findViewById(R.id.btn_add_a_new_member).performClick();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next()).setup().get();
        guide.findViewById(R.id.tv_guide_skip).performClick();
        Intent next = next();
        assertTrue(guide.isFinishing());
        // Main is started with the intent the skip produced, which brings the circle list with the
        // info panel shown.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        screen.findViewById(R.id.ll_icon_circle).performClick();
        assertEquals(View.VISIBLE, screen.cl_user_info.getVisibility());
        assertEquals(View.GONE, screen.img_add_request_flag.getVisibility());
    }
}
