/** Stand-in for a library request builder; as billing query params it holds the products to query. */
package schema;

import com.google.android.gms.internal.play_billing.e;

public final class AdRequestBuilder {
    public final int kind;
    public e productList;

    public AdRequestBuilder() { this(0); }

    public AdRequestBuilder(int kind) { this.kind = kind; }
}
