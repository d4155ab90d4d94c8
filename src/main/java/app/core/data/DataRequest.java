package app.core.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-shot result: it ends once, in success, failure or cancel; a callback added after the end
 * runs at once.
 */
public class DataRequest<T> {

    public interface Callback<T> {
        void onResult(DataRequest<T> request);
    }

    public interface ResultMapper<A, B> {
        B map(A value);
    }

    /**
     * outcome stays OPEN until the first end and never changes afterwards.
     */
    public static final int OPEN = 0, SUCCESS = 1, FAILURE = 2, CANCELLED = 3;

    public T result;
    public boolean done;
    public int outcome = OPEN;

    public final List<Callback<T>> successCallbacks = new ArrayList<>();
    public final List<Callback<T>> failureCallbacks = new ArrayList<>();
    public final List<Callback<T>> cancelCallbacks = new ArrayList<>();
    public final List<Callback<T>> completeCallbacks = new ArrayList<>();

    /**
     * A request is under way once it is handed out, so the start callback runs at once.
     */
    public DataRequest<T> onStart(Callback<T> callback) {
        callback.onResult(this);
        return this;
    }

    public DataRequest<T> onSuccess(Callback<T> callback) {
        return add(successCallbacks, callback, SUCCESS);
    }

    public DataRequest<T> onFailure(Callback<T> callback) {
        return add(failureCallbacks, callback, FAILURE);
    }

    public DataRequest<T> onCancel(Callback<T> callback) {
        return add(cancelCallbacks, callback, CANCELLED);
    }

    public DataRequest<T> onComplete(Callback<T> callback) {
        // Passing the current outcome makes a late complete callback run at once however the
        // request ended; on an open request it is queued.
        return add(completeCallbacks, callback, outcome);
    }

    /**
     * Synchronized with end's check, so a callback is either queued before the end or run here at
     * once. The lists are never changed once done is set, which lets end walk them outside the
     * lock.
     */
    private synchronized DataRequest<T> add(List<Callback<T>> callbacks, Callback<T> callback, int runsOn) {
        if (!done) {
            callbacks.add(callback);
        } else if (outcome == runsOn) {
            callback.onResult(this);
        }
        return this;
    }

    public void success(T value) {
        result = value;
        end(SUCCESS, successCallbacks);
    }

    public void failure() {
        end(FAILURE, failureCallbacks);
    }

    /**
     * Returns true when the request was still open.
     */
    public boolean cancel() {
        return end(CANCELLED, cancelCallbacks);
    }

    /**
     * Only the first end counts: later success, failure or cancel calls return false and run
     * nothing. Callbacks run outside the lock, on the thread that ended the request.
     */
    private boolean end(int how, List<Callback<T>> callbacks) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            outcome = how;
        }
        for (Callback<T> callback : callbacks) {
            callback.onResult(this);
        }
        for (Callback<T> callback : completeCallbacks) {
            callback.onResult(this);
        }
        return true;
    }

    /**
     * This request's success resolves target with the mapped result; failure and cancel pass on.
     */
    public <R> DataRequest<R> execute(final DataRequest<R> target, final ResultMapper<T, R> mapper) {
        // If this request has already ended, its outcome passes to target at once.
        onSuccess(request -> target.success(mapper.map(request.result)));
        onFailure(request -> target.failure());
        onCancel(request -> target.cancel());
        return target;
    }
}
