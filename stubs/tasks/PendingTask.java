/** Stand-in for the tasks library's task implementation (the same as Task). */
package tasks;

public class PendingTask extends Task {
}
