/** Stand-in for an info provider returning a task. */
package info;

import tasks.PendingTask;

public interface InfoSource {
    PendingTask requestInfo();
}
