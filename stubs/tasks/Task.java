/** Stand-in for the tasks library's task: completes once with a result or an exception, then tells its listeners. */
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

public class Task {
    public final Listeners listeners = new Listeners();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    public synchronized Exception getException() { return exception; }

    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // Wraps in a plain RuntimeException, whereas the tasks library throws
        // RuntimeExecutionException.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public void setResult(Object value) { finish(value, null); }

    public void setException(Exception e) { finish(null, e); }

    private void finish(Object value, Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
        }
        notifyListeners();
    }

    /** The listener runs when the task completes, right away if it already has. */
    public Task addOnCompleteListener(OnCompleteListener listener) {
        // Listeners run on the calling or completing thread here; the tasks library posts them to
        // the main thread.
        listeners.enqueue(listener);
        notifyListeners();
        return this;
    }

    public Task whenComplete(OnCompleteListener listener) { return addOnCompleteListener(listener); }

    public void notifyListeners() {
        if (!isComplete()) return;
        for (OnCompleteListener l; (l = listeners.poll()) != null; ) l.onComplete(this);
    }

    public static final class Listeners extends ConcurrentLinkedQueue<OnCompleteListener> {
        public void enqueue(OnCompleteListener listener) { add(listener); }
    }
}
