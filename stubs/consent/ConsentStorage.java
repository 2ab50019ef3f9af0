/** Stand-in for the consent library's storage: the preferences it writes to. */
package consent;

import android.content.SharedPreferences;

public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(SharedPreferences preferences) { this.preferences = preferences; }
}
