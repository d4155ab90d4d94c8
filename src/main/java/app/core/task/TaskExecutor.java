package app.core.task;

import android.os.Handler;
import android.os.Looper;

import app.core.data.BackgroundTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on background threads.
 */
public class TaskExecutor {

    public static TaskExecutor instance;

    /**
     * Posts run on the main looper whichever thread calls them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool: a task with no idle thread gets a new thread, and there is no queue limit.
     */
    public final ExecutorService background = Executors.newCachedThreadPool();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void execute(Runnable runnable) {
        background.execute(runnable);
    }

    public void execute(final Object arg, final BackgroundTask task) {
        background.execute(() -> {
            final Object result = task.doInBackground(arg);
            // The result goes back to the main thread. If doInBackground throws, onPostExecute is
            // skipped.
            post(() -> task.onPostExecute(result));
        });
    }
}
