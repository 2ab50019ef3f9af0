/** Stand-in for the billing library's product-details params (the same type as ProductParams): details and offer token. */
package billing;

import com.google.android.gms.internal.ads.Sj;

public class ProductDetailsParams extends ProductParams {
    public final String offerToken;

    public ProductDetailsParams(Sj builder) {
        super((ProductDetails) builder.l);
        offerToken = (String) builder.m;
    }
}
