/** Stand-in for the tasks library's completion source. */
package tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();
}
