/** Stand-in for the billing library's subscription-update params of a purchase flow. */
package params;

public final class UpdateParams {
    public final int kind;
    public String purchaseToken, transactionId;
    public int replacementMode;

    public UpdateParams(int kind) { this.kind = kind; }
}
