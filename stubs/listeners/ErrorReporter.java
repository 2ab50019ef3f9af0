/** Stand-in for a task listener that logs a task's failure. */
package listeners;

import android.util.Log;
import tasks.OnCompleteListener;
import tasks.Task;

public final class ErrorReporter implements OnCompleteListener {
    public final int kind;

    public ErrorReporter(int kind) { this.kind = kind; }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) Log.w("ErrorReporter", "task failed", task.getException());
    }
}
