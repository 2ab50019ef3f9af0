/** Stand-in for the billing library's log event: why (reason), which operation, and its result. */
package billing;

import billingcore.BillingResult;

public final class BillingEvents {
    public final int reason, operation;
    public final BillingResult result;

    public BillingEvents(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static BillingEvents create(int reason, int operation, BillingResult result) {
        return new BillingEvents(reason, operation, result);
    }

    @Override
    public String toString() { return "event " + reason + " op " + operation + ": " + result; }
}
