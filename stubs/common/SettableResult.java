/** Stand-in for a settable future: set stores the value. */
package common;

public class SettableResult {
    public Object value;
    public boolean done;

    public void set(Object v) {
        value = v;
        done = true;
    }
}
