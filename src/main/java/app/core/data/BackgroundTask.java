package app.core.data;

/**
 * Work run by TaskExecutor: doInBackground off the main thread, then onPostExecute on it.
 */
public abstract class BackgroundTask {

    public abstract Object doInBackground(Object arg);

    /**
     * Does nothing unless overridden; it gets whatever doInBackground returned, null included.
     */
    public void onPostExecute(Object result) {
    }
}
