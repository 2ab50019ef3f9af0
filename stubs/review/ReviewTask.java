/**
 * Stand-in for the review library's request steps. Kind 1 (on the connector's handler) runs the next
 * step; kind 0 completes the task with a no-op review info, as the stand-in has no store UI.
 */
package review;

import tasks.TaskCompleter;

public final class ReviewTask implements Runnable {
    public final Object owner;
    public final TaskCompleter completer;
    public final Object next;
    public final int kind;

    public ReviewTask(Object owner, TaskCompleter completer, Object next, int kind) {
        this.owner = owner;
        this.completer = completer;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) ((Runnable) next).run();
        else completer.task.setResult(new ReviewInfoData(null, true));
    }
}
