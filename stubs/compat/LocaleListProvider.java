/*
 * Declares fewer methods than AndroidX's interface.
 */
package compat;

import java.util.Locale;

/** Stand-in for AndroidX's LocaleListInterface. */
public interface LocaleListProvider {
    Object getLocaleList();
    Locale get(int i);
    int size();
    boolean isEmpty();
    String toLanguageTags();
}
