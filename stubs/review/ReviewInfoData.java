/** Stand-in for the review library's review info data: the flow's intent, and whether the flow does nothing. */
package review;

import android.app.PendingIntent;

public final class ReviewInfoData implements ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfoData(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
