/** Stand-in for a library runnable that carries an event to a holder's handler; nothing in this app consumes it. */
package billing;

import app.shared.TaggedHolder;

public final class EventRunnable implements Runnable {
    public final TaggedHolder holder;
    public final int kind;
    public final Object message;

    public EventRunnable(TaggedHolder holder, int kind, Object message) {
        this.holder = holder;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {}
}
