/** Stand-in for the review library's manager: package name and the connector to the (absent) store service. */
package review;

import android.content.Context;
import core.PlayLogger;
import service.ServiceConnector;

public final class ReviewClient {
    public static final PlayLogger LOG = new PlayLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector service;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        service = new ServiceConnector(LOG);
    }
}
