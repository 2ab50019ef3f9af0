/** Stand-in for Play Core's service connector: pending requests, connection count, and a main-looper handler. */
package service;

import android.os.Handler;
import android.os.Looper;
import core.PlayLogger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import tasks.TaskCompleter;

/**
 * Binds to no service: it only holds state and a main-looper handler.
 */
public final class ServiceConnector {
    public final Object lock = new Object();
    public final List<TaskCompleter> pending = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ServiceConnector(PlayLogger logger) { this.logger = logger; }

    public Handler handler() { return handler; }
}
