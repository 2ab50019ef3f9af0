/** Stand-in for the Play Core logger: logs under "PlayCore", prefixed with its tag. */
package core;

import android.util.Log;
import java.util.Locale;

public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) { this.tag = tag; }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag, format, args));
    }

    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + (args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
