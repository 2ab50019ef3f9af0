/** Stand-in for the encoder library's field key type. */
package schema;

public interface FieldKey {
}
