/** Stand-in for the billing library's acknowledge parameters: the purchase token. */
package adsclient;

public class AcknowledgeParams {
    public final int n;
    public String purchaseToken;

    public AcknowledgeParams(int n) { this.n = n; }
}
