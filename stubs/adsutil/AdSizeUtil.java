/** Stand-in for the ads SDK's adaptive banner size: the given width, 50dp high (90dp for n == 2). */
package adsutil;

import ads.AdSize;
import android.content.Context;

public class AdSizeUtil {
    public static AdSize getAdaptiveSize(Context context, int widthDp, int n) {
        return new AdSize(widthDp, n == 2 ? 90 : 50);
    }
}
