/** Stand-in for the encoder library's value encoder. */
package encoder;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
