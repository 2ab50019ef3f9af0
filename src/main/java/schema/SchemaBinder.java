/*
 * Exposes one shared ValueEncoder whose class initialization builds a nested FieldKey chain and
 * passes it to Chains.finish, while encode always throws.
 */
package schema;

import encoder.EncoderContext;
import encoder.ValueEncoder;
import support.Chains;

public final class SchemaBinder implements ValueEncoder {
    /**
     * This is assigned before the static block runs, since static initializers execute in textual
     * order.
     */
    public static final SchemaBinder INSTANCE = new SchemaBinder();

    // Builds the nested tag chain for FieldKey; the result is not kept.
    static {
        // FieldTag(1) is linked first, then tags 2, 3 and 4 wrap it, each followed by another
        // FieldKey link, giving four links.
        Chains.finish(
        Chains.link(
            FieldKey.class,
            Chains.tag(
                Chains.link(
                    FieldKey.class,
                    Chains.tag(
                        Chains.link(
                            FieldKey.class,
                            Chains.tag(
                                Chains.link(FieldKey.class, new FieldTag(1)),
                                2
                            )
                        ),
                        3
                    )
                ),
                4
            )
        ));
    }

    @Override
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.ads.j7.r(value);
        // A context of another type raises ClassCastException here, before the throw.
        EncoderContext encoderContext = (EncoderContext) context;
        // Encoding is not supported and always fails.
        throw null;
    }
}
