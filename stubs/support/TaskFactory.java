/** Stand-in for the tasks library's factory of finished tasks. */
package support;

import tasks.PendingTask;

public final class TaskFactory {
    public static PendingTask failed(Exception e) {
        PendingTask task = new PendingTask();
        task.setException(e);
        return task;
    }
}
