/** Stand-in for Play services' API status. */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import availability.ConnectionOutcome;

public final class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;
    public final ConnectionOutcome connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, ConnectionOutcome connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }
}
