/** Stand-in for the encoder library's field-descriptor chain: link pairs a key with a value, tag pairs a value with a number. */
package support;

public final class Chains {
    public final Object key, value;

    public Chains(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static Chains link(Class<?> key, Object value) { return new Chains(key, value); }

    public static Chains tag(Object value, int number) { return new Chains(number, value); }

    public static Chains finish(Chains chain) { return chain; }
}
