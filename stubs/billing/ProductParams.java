/** Stand-in for the billing library's product-details params as the flow params read them. */
package billing;

public class ProductParams {
    public final ProductInfo details;

    public ProductParams(ProductInfo details) { this.details = details; }
}
