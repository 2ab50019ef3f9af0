/*
 * Shares the app's boolean settings as static BoolPreference instances, each with its storage key
 * and default, along with the SharedPreferences they all use.
 */
package app.premium;

import android.content.SharedPreferences;

public final class Settings2 {
    /**
     * Each value stays false until load, even where the default is true.
     */
    public static final BoolPreference isSmart = new BoolPreference("IS_SMART",true);
    public static final BoolPreference showErrors = new BoolPreference("SHOW_ERRORS", true);
    public static final BoolPreference showOptions = new BoolPreference("SHOW_OPTIONS", false);
    public static final BoolPreference showOpenSingles = new BoolPreference("SHOW_OPEN_SINGLES", true);
    public static final BoolPreference showSingles = new BoolPreference("SHOW_SINGLES", false);
    public static final BoolPreference showSimilar = new BoolPreference("SHOW_SIMILAR", true);
    public static final BoolPreference highlightBlocks = new BoolPreference("HIGHLIGHT_BLOCKS", true);
    public static final BoolPreference pencilMarks = new BoolPreference("PENCIL_MARKS", false);
    /**
     * Null until assigned, and every load or setValue above needs it set.
     */
    public static SharedPreferences preferences;

}
