/** Stand-in for the encoder library's numbered field key. */
package schema;

public final class FieldTag implements FieldKey {
    public final int tag;

    public FieldTag(int tag) { this.tag = tag; }
}
