/** Stand-in for the ads SDK's remote flag store: a flag reads as its own (default) value. */
package adsclient;

import com.google.android.gms.internal.ads.T7;

public class FlagConfig {
    public static final FlagConfig instance = new FlagConfig();
    public final FlagConfig flags = this;

    public Object a(T7 flag) { return flag.t(); }
}
