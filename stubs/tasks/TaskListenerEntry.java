/** Stand-in for the tasks library's continuation entry: when the source completes, runs the continuation on the executor into result. */
package tasks;

import callbacks.TaggedContinuation;
import java.util.concurrent.Executor;

public final class TaskListenerEntry implements OnCompleteListener {
    public final Executor executor;
    public final TaggedContinuation continuation;
    public final PendingTask result;
    public final int kind;

    public TaskListenerEntry(Executor executor, TaggedContinuation continuation, PendingTask result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task source) {
        executor.execute(() -> {
            // No cancelled state here; the tasks library would cancel the result when the source
            // is cancelled.
            if (!source.isSuccessful()) {
                result.setException(source.getException());
                return;
            }
            try {
                result.setResult(continuation.then(source));
            } catch (Exception e) {
                result.setException(e);
            }
        });
    }
}
