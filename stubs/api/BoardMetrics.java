/** Stand-in for Play services' API exception: carries a status. */
package api;

import com.google.android.gms.common.api.Status;

public class BoardMetrics extends Exception {
    public final Status status;

    public BoardMetrics(Status status) {
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
