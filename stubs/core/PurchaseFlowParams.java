/** Stand-in for the billing library's purchase flow params. */
package core;

import com.google.android.gms.internal.play_billing.e;
import java.util.ArrayList;
import params.UpdateParams;

public final class PurchaseFlowParams {
    public boolean hasPackageName, offerFlag;
    public String accountId, profileId;
    public UpdateParams updateParams;
    public ArrayList extraItems;
    public e products;
}
