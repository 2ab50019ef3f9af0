/** Stand-in for the billing library's product-details query builder. */
package schema;

public final class ProductQueryBuilder {
    public final int kind;
    public Object productList;

    public ProductQueryBuilder(int kind, boolean flag) { this.kind = kind; }
}
