package compat;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for AndroidX's record of the SDK extension levels present: a set of levels. */
public final class SdkLevelRegistry {
    public static final SdkLevelRegistry INSTANCE = new SdkLevelRegistry();
    public final Set<Integer> levels = ConcurrentHashMap.newKeySet();
    public void register(int level) { levels.add(level); }
}
