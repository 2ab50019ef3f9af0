package I2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import listeners.ResultListener;

/**
 * Stand-in for the task library's task: completes once with a result or an exception and calls
 * each listener on its executor, also listeners added after completion.
 */
public final class n_2 {
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    /** Stand-in for the failure listener. */
    public interface FailureListener {
        void onFailure(Exception error);
    }

    public n_2 c(Executor executor, ResultListener listener) {
        return whenDone(() -> executor.execute(() -> listener.onBitmapLoaded(result)), true);
    }

    public n_2 b(Executor executor, FailureListener listener) {
        return whenDone(() -> executor.execute(() -> listener.onFailure(error)), false);
    }

    private synchronized n_2 whenDone(Runnable call, boolean onSuccess) {
        Runnable check = () -> {
            if ((error == null) == onSuccess) {
                call.run();
            }
        };
        if (done) {
            check.run();
        } else {
            waiting.add(check);
        }
        return this;
    }

    public synchronized void complete(Object result, Exception error) {
        this.result = result;
        this.error = error;
        done = true;
        for (Runnable check : waiting) {
            check.run();
        }
        waiting.clear();
    }
}
