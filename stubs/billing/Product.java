/** Stand-in for the billing library's product to query: id and type. */
package billing;

public final class Product {
    public final String productId, productType;

    public Product(ProductBuilder builder) {
        productId = builder.productId;
        productType = builder.productType;
    }
}
