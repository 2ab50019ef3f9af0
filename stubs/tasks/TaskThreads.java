/** Stand-in for the tasks library's executors: the default one runs on the main looper. */
package tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class TaskThreads {
    public static final Executor defaultExecutor = r -> new Handler(Looper.getMainLooper()).post(r);
}
