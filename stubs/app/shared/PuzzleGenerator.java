/** Stand-in for a Play services info client; the service is absent, so its task fails with "not available". */
package app.shared;

import android.content.Context;
import api.BoardMetrics;
import availability.AvailabilityChecker;
import com.google.android.gms.common.api.Status;
import support.TaskFactory;
import tasks.PendingTask;

public final class PuzzleGenerator {
    public final Context context;
    public final AvailabilityChecker checker;

    public PuzzleGenerator(Context context, AvailabilityChecker checker) {
        this.context = context;
        this.checker = checker;
    }

    public PendingTask requestInfo() {
        return TaskFactory.failed(new BoardMetrics(new Status(17, "API not available", null, null)));
    }
}
