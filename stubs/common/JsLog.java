/** Stand-in for the ads SDK's JavaScript engine log. */
package common;

import android.util.Log;

public class JsLog {
    public static void log(String msg) { Log.d("Ads", msg); }
}
