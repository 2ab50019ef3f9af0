/** Stand-in for Play Core's listener that takes a finished request out of the connector's pending list. */
package remote;

import service.ServiceConnector;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompleter;

public final class RemovePendingTask implements OnCompleteListener {
    public final ServiceConnector connector;
    public final int kind;
    public final TaskCompleter completer;

    public RemovePendingTask(ServiceConnector connector, int kind, TaskCompleter completer) {
        this.connector = connector;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connector.lock) { connector.pending.remove(completer); }
    }
}
