/** Stand-in for the billing library's product builder. */
package billing;

public final class ProductBuilder {
    public String productId, productType;
}
