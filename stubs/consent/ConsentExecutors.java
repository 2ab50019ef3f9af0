/** Stand-in for the consent library's executors. */
package consent;

import java.util.concurrent.Executor;

public final class ConsentExecutors {
    public final Executor executor;

    public ConsentExecutors(Executor executor) { this.executor = executor; }
}
