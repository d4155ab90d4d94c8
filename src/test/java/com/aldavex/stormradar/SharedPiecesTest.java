/*
 * Tests of shared app pieces, each run after TestApp.reset. They cover DataRequest outcomes and
 * chaining, TaskExecutor threading, ActivityStack naming and routing, ApplicationTask clone
 * equality, ButtonDialog and LoadingDialog, BaseTable versioning, TimeFormatter output, fast-click
 * guards and FactoryPools reuse. Dialog tests first build a FeedBackActivity so that a top
 * activity exists for the dialog to attach to.
 */
package com.aldavex.stormradar;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aldavex.stormradar.activity.feedback.FeedBackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import androidx.core.util.Pools;
import app.core.AppContext;
import app.core.activity.ActivityStack;
import app.core.activity.BaseActivity;
import app.core.data.BackgroundTask;
import app.core.data.DataRequest;
import app.core.db.BaseTable;
import app.core.task.TaskExecutor;
import app.dialog.ButtonDialog;
import app.dialog.LoadingDialog;
import app.pool.FactoryPools;
import app.startup.ApplicationTask;
import app.ui.DebouncedClickListener;
import util.time.TimeFormatter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    /**
     * Gives each test a fresh directory for its database file, removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void dataRequestEndsOnceAndRunsLateCallbacksAtOnce() {
        List<String> seen = new ArrayList<>();
        DataRequest<String> request = new DataRequest<>();
        request.onSuccess(r -> seen.add("success " + r.result))
                .onFailure(r -> seen.add("failure"))
                .onComplete(r -> seen.add("complete"));
        // The first outcome wins: the later failure is ignored, and cancel on a finished request
        // returns false.
        request.success("a");
        request.failure();
        assertFalse(request.cancel());
        // Callbacks added after the end run at once, but only for the outcome that happened. Late
        // success and late complete run, while late failure does not.
        request.onSuccess(r -> seen.add("late success"));
        request.onFailure(r -> seen.add("late failure"));
        request.onComplete(r -> seen.add("late complete"));
        assertEquals(Arrays.asList("success a", "complete", "late success", "late complete"), seen);
        assertTrue(request.done);

        DataRequest<String> cancelled = new DataRequest<>();
        cancelled.onCancel(r -> seen.add("cancel"));
        // A pending request can be cancelled: cancel returns true and the cancel callback runs.
        assertTrue(cancelled.cancel());
        assertEquals("cancel", seen.get(seen.size() - 1));
    }

    @Test
    public void dataRequestExecutePassesOnEachOutcome() {
        DataRequest<Integer> source = new DataRequest<>();
        // execute maps the source result into the target request through the function, so 4
        // becomes "n4". Failure and cancel reach the target as failure and cancel.
        DataRequest<String> target = source.execute(new DataRequest<>(), value -> "n" + value);
        source.success(4);
        assertEquals("n4", target.result);

        DataRequest<Integer> failing = new DataRequest<>();
        List<String> seen = new ArrayList<>();
        failing.execute(new DataRequest<String>(), String::valueOf).onFailure(r -> seen.add("failure"));
        failing.failure();
        DataRequest<Integer> cancelled = new DataRequest<>();
        cancelled.execute(new DataRequest<String>(), String::valueOf).onCancel(r -> seen.add("cancel"));
        cancelled.cancel();
        assertEquals(Arrays.asList("failure", "cancel"), seen);
    }

    @Test
    public void taskExecutorWorksInBackgroundThenPostsOnMain() throws Exception {
        Thread[] threads = new Thread[2];
        Object[] result = new Object[1];
        TaskExecutor.getInstance().execute("x", new BackgroundTask() {
            @Override
            public Object doInBackground(Object arg) {
                threads[0] = Thread.currentThread();
                return arg + "y";
            }

            @Override
            public void onPostExecute(Object r) {
                threads[1] = Thread.currentThread();
                result[0] = r;
            }
        });
        // Polls up to 100 times 20 ms, about 2 s, idling the main looper each time so the posted
        // onPostExecute can run.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(20);
            TestApp.idle();
        }
        assertEquals("xy", result[0]);
        // The work must run off the main thread, and the result must be delivered on the main
        // looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }

    @Test
    public void activityStackCompletesNamesAndStartsFromTheTopActivity() {
        ActivityStack stack = ActivityStack.getInstance();
        // A short name is completed with the package prefix and the "Activity" suffix. With no
        // activity open, the start goes through the application with NEW_TASK.
        assertTrue(stack.startActivity(".activity.main.Main", null, -1));
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.aldavex.stormradar.activity.main.MainActivity", fromApp.getComponent().getClassName());
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With activities open, the last one built is the top. Starts go through it for a result
        // (code 7) without NEW_TASK, and destroying it makes the one below the top again.
        Activity below = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ActivityController<FeedBackActivity> top = Robolectric.buildActivity(FeedBackActivity.class).setup();
        assertSame(top.get(), stack.getTopActivity());
        stack.startActivity(".activity.settings.Text", null, 7);
        Intent fromTop = shadowOf(top.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.aldavex.stormradar.activity.settings.TextActivity", fromTop.getComponent().getClassName());
        assertEquals(0, fromTop.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        top.pause().stop().destroy();
        assertSame(below, stack.getTopActivity());

        // With the static stack and the stored application cleared, a fresh stack must still track
        // activities created afterwards.
        ActivityStack.instance = null;
        AppContext.getInstance().application = null;
        ActivityController<FeedBackActivity> first = Robolectric.buildActivity(FeedBackActivity.class).setup();
        ActivityStack.getInstance().startActivity(".activity.settings.Text", null, 7);
        assertEquals("com.aldavex.stormradar.activity.settings.TextActivity",
                shadowOf(first.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void messagesCloneAndHashByTheirFields() throws Exception {
        ApplicationTask task = new ApplicationTask();
        task.what = 1;
        task.obj = "x";
        task.arg2 = 3;
        // The clone is a distinct object that is equal and hashes the same, so the set holds one
        // entry.
        Object copy = task.clone();
        assertNotSame(task, copy);
        assertEquals(task, copy);
        assertEquals(1, new HashSet<>(Arrays.asList(task, copy)).size());
    }

    @Test
    public void buttonDialogBuildsButtonsFromTemplatesAndDismissesOnClick() {
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        // -2 marks "not clicked", distinct from every real index and from the -1 that the close
        // button passes.
        int[] clicked = {-2};
        ButtonDialog dialog = new ButtonDialog(0, 0);
        dialog.buttonTexts = new ArrayList<>(Arrays.asList("One", "Two", "Three"));
        dialog.buttonIds = new ArrayList<>(Arrays.asList(101, 102, 103));
        dialog.listener = (d, index) -> {
            clicked[0] = index;
            return false;
        };
        assertTrue(dialog.showIfPossible());
        TestApp.idle();
        ViewGroup row = dialog.getDialog().findViewById(R.id.calorie_base_dialog_buttons);
        Button first = row.findViewById(101);
        Button last = row.findViewById(103);
        assertEquals("One", first.getText().toString());
        assertEquals("Two", ((Button) row.findViewById(102)).getText().toString());
        assertEquals("Three", last.getText().toString());
        // The last button gets weight 1 and the select_type color, while the first gets the
        // dialog_button color. The close button is hidden unless requested.
        assertEquals(1f, ((LinearLayout.LayoutParams) last.getLayoutParams()).weight, 0f);
        int firstColor = RuntimeEnvironment.getApplication().getColor(R.color.dialog_button);
        int lastColor = RuntimeEnvironment.getApplication().getColor(R.color.select_type);
        assertEquals(firstColor, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(lastColor, ((ColorDrawable) last.getBackground()).getColor());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.calorie_base_dialog_button_close).getVisibility());

        // The middle button reports index 1. The listener returns false, so the dialog is
        // dismissed.
        row.findViewById(102).performClick();
        TestApp.idle();
        assertEquals(1, clicked[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void buttonDialogStaysWhenTheListenerKeepsIt() {
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        ButtonDialog dialog = new ButtonDialog(0, 0);
        dialog.buttonTexts = new ArrayList<>();
        // With buttonTexts empty, labels come from buttonTextResIds. The lone button shows white
        // text.
        dialog.buttonTextResIds = new ArrayList<>(Arrays.asList(R.string.me));
        dialog.showCloseButton = true;
        List<Integer> clicks = new ArrayList<>();
        // List.add returns true, so the listener keeps the dialog through both the button click
        // (index 0) and the close click (-1).
        dialog.listener = (d, index) -> clicks.add(index);
        dialog.showIfPossible();
        TestApp.idle();
        ViewGroup row = dialog.getDialog().findViewById(R.id.calorie_base_dialog_buttons);
        assertEquals(1, row.getChildCount());
        Button only = (Button) row.getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.me), only.getText().toString());
        assertEquals(Color.WHITE, only.getCurrentTextColor());
        only.performClick();
        dialog.getDialog().findViewById(R.id.calorie_base_dialog_button_close).performClick();
        TestApp.idle();
        assertEquals(Arrays.asList(0, -1), clicks);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void loadingDialogShowsOverTheTopActivityAndDismisses() {
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        LoadingDialog loading = new LoadingDialog();
        assertTrue(loading.showIfAvailable());
        TestApp.idle();
        assertTrue(loading.isShowing());
        loading.dismissSafely();
        TestApp.idle();
        assertFalse(loading.isShowing());

        // shown and dismissed at once, as the ad managers do when the ad is already loaded
        LoadingDialog quick = new LoadingDialog();
        // dismissSafely called before the show has been processed must still leave the dialog
        // neither showing nor added.
        quick.showIfAvailable();
        quick.dismissSafely();
        TestApp.idle();
        assertFalse(quick.isShowing());
        assertFalse(quick.isAdded());
    }

    /**
     * Test table whose path and version the test sets. It records each upgrade call as "old->new".
     */
    static class SampleTable extends BaseTable {
        String path;
        int version;
        List<String> upgrades = new ArrayList<>();

        public String getDatabaseFilePath() { return path; }

        public void createTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS sample (id INTEGER)");
        }

        public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            upgrades.add(oldVersion + "->" + newVersion);
        }

        public String getTableName() { return "sample"; }

        public int getTableVersion() { return version; }
    }

    @Test
    public void baseTableCreatesThenUpgradesWhenTheVersionRises() throws Exception {
        SampleTable table = new SampleTable();
        table.path = tmp.getRoot() + "/t.db";
        table.version = 1;
        // Repeated init at the same version must not upgrade. Raising the version from 1 to 3
        // upgrades once, straight from 1 to 3, and the created table stays readable.
        table.init();
        table.init();
        table.version = 3;
        table.init();
        table.init();
        assertEquals(Arrays.asList("1->3"), table.upgrades);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(table.path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sample", null);
        assertTrue(cursor.moveToFirst());
        cursor.close();
        db.close();
    }

    @Test
    public void timeFormatterGivesDayHourAndDayDate() {
        long midnight = new GregorianCalendar(2020, Calendar.DECEMBER, 12, 0, 30).getTimeInMillis();
        long evening = new GregorianCalendar(2020, Calendar.DECEMBER, 12, 17, 5).getTimeInMillis();
        // A null pattern gives the short weekday and a two-digit 24-hour hour: 00:30 gives "Sat
        // 00" and 17:05 gives "Sat 17". An empty array gives the weekday plus day/month.
        assertEquals("Sat 00", TimeFormatter.format(midnight, (String) null));
        assertEquals("Sat 17", TimeFormatter.format(evening, (String) null));
        assertEquals("Sat, 12/12", TimeFormatter.format(evening, new String[0]));
    }

    @Test
    public void fastClicksAreRefused() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View back = activity.findViewById(R.id.tv_scroll_info_back);
        View send = activity.findViewById(R.id.btn_unlock_more_features);
        // Null is never a fast click. A second immediate check of the same view is, but a
        // different view right after is not.
        assertFalse(BaseActivity.isFastClick(null));
        assertFalse(BaseActivity.isFastClick(back));
        assertTrue(BaseActivity.isFastClick(back));
        assertFalse(BaseActivity.isFastClick(send));

        List<View> clicks = new ArrayList<>();
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicks.add(v);
            }
        };
        back.setOnClickListener(listener);
        send.setOnClickListener(listener);
        back.performClick();
        send.performClick();
        TestApp.idle();
        // With no clock advance since the last press, this second press of send is dropped, so
        // only the first press of each view is recorded.
        send.performClick();
        assertEquals(Arrays.asList(back, send), clicks);
    }

    /**
     * Poolable whose getVerifier object the pool reaches. The test below watches that object's
     * field a across release and acquire.
     */
    static class Pooled implements FactoryPools.Poolable {
        d.c.a.t.k.d_2.b_2 verifier = new d.c.a.t.k.d_2.b_2();

        public d.c.a.t.k.d_2 getVerifier() { return verifier; }
    }

    @Test
    public void factoryPoolsCreateResetAndReuse() {
        Pools.Pool<List<String>> lists = FactoryPools.threadSafeList();
        List<String> list = lists.acquire();
        list.add("a");
        // Release empties the list and reports success. One acquire returns that same list, and
        // the next acquire, with the pool empty, returns a new one.
        assertTrue(lists.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());
        assertNotSame(list, lists.acquire());

        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(1, Pooled::new);
        // For a one-slot pool, release flips the flag on and the next acquire hands back the same
        // item with the flag off again.
        Pooled item = pool.acquire();
        assertFalse(item.verifier.a);
        pool.release(item);
        assertTrue(item.verifier.a);
        assertSame(item, pool.acquire());
        assertFalse(item.verifier.a);
    }
}
