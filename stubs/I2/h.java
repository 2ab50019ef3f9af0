package I2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the task library's executors: {@code a} runs on the main thread. */
public final class h {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
