/** Stand-in for the tasks library's completion source used by Play Core requests. */
package tasks;

public final class TaskCompleter {
    public final PendingTask task = new PendingTask();
}
