/** Stand-in for the encoder library's encoding context. */
package encoder;

public interface EncoderContext {
}
