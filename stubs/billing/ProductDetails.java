/** Stand-in for the billing library's product details (the same type as ProductInfo): id, offer, subscription offers. */
package billing;

import java.util.List;
import org.json.JSONObject;

public class ProductDetails extends ProductInfo {
    public final String productId;
    /** Null for one-time ("inapp") products. */
    public final List<Offer> subscriptionOffers;
    private final Offer offer;

    public ProductDetails(JSONObject json) {
        super(json);
        productId = json.optString("productId");
        subscriptionOffers = null;
        offer = new Offer(json.optString("offerToken", null), json.optString("basePlanId", null));
    }

    public Offer getOffer() { return offer; }

    public static final class Offer {
        public final String offerToken, basePlanId;

        public Offer(String offerToken, String basePlanId) {
            this.offerToken = offerToken;
            this.basePlanId = basePlanId;
        }
    }
}
