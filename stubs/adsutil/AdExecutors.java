/** Stand-in for the ads SDK's executors: a background pool and a light single thread. */
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool();
    public static final Executor lite = Executors.newSingleThreadExecutor();
}
