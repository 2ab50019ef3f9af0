/*
 * Exposes one shared ValueEncoder like SchemaBinder, but its class initialization builds a deeper
 * FieldKey chain for Chains.finish, and encode always throws, so no encoded output is ever
 * produced.
 */
package schema;

import encoder.EncoderContext;
import encoder.ValueEncoder;
import support.Chains;

public final class SchemaBinderExtended implements ValueEncoder {
    /**
     * This is assigned before the static block runs, because static initializers execute in
     * textual order, so the instance already exists when the chain is built.
     */
    public static final SchemaBinderExtended INSTANCE = new SchemaBinderExtended();

    // Builds the nested tag chain for FieldKey; the result is not kept.
    static {
        // FieldTag(1) is linked to FieldKey first, then tags 2 through 7 wrap it in turn, each
        // followed by another FieldKey link, giving seven links and six tags.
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
                                ),
                                5
                            )
                        ),
                        6
                    )
                ),
                7
            )
        ));
    }

    @Override
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.ads.j7.r(value);
        // A context of another type raises ClassCastException here, before the throw, while a null
        // context passes the cast.
        EncoderContext encoderContext = (EncoderContext) context;
        // Encoding is not supported and always fails.
        throw null;
    }
}
