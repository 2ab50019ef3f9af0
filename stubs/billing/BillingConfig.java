/** Stand-in for the billing library's subscription-update settings of a purchase flow. */
package billing;

public final class BillingConfig {
    public final int kind;
    public boolean pendingPurchases;
    /** True: a flow needs no old purchase to replace. */
    public boolean oldPurchaseOptional = true;

    public BillingConfig(int kind) { this.kind = kind; }
}
