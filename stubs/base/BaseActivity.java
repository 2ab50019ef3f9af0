package base;

/** Stand-in for a library internal (not an activity) that owns a lock object. */
public class BaseActivity {
    public final Object lock = new Object();
}
