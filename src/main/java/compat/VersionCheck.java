/*
 * Reports whether the device runs Android S or later and, at class load, registers a set of SDK
 * levels with SdkLevelRegistry.
 */
package compat;

import android.os.Build;

import java.util.Locale;

public abstract class VersionCheck {
    public static final boolean isAndroidSOrLater() {
	int sdk = Build.VERSION.SDK_INT;
	if (sdk >= 31)
	    return true;
	if (sdk >= 30) {
	    // preview builds report SDK 30 with a codename at or after "S"
	    String codename = Build.VERSION.CODENAME;
	    if (!"REL".equals(codename)) {
		Locale locale = Locale.ROOT;
		// Case-insensitive comparison in the root locale, so codenames such as S or T count and
		// earlier letters do not.
		if (codename.toUpperCase(locale).compareTo("S".toUpperCase(locale)) >= 0)
		    return true;
	    }
	}
	return false;
    }
    
    static {
	int sdk = Build.VERSION.SDK_INT;
	if (sdk >= 30)
	    SdkLevelRegistry.INSTANCE.register(30);
	if (sdk >= 30)
	    SdkLevelRegistry.INSTANCE.register(31);
	if (sdk >= 30)
	    SdkLevelRegistry.INSTANCE.register(33);
	if (sdk >= 30)
	    SdkLevelRegistry.INSTANCE.register(1000000);
    }
}
