/** Stand-in for the tasks library's continuation: passes the source task's result on. */
package callbacks;

import app.shared.TaggedHolder;
import tasks.Task;

public final class TaggedContinuation {
    public final TaggedHolder holder;
    public final int kind;

    public TaggedContinuation(TaggedHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    public Object then(Task source) { return source.getResult(); }
}
