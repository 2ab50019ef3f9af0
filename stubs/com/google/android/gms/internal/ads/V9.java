/** Stand-in for the ads SDK's JavaScript event sink. */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface V9 {
    void b(String event, JSONObject data);
}
