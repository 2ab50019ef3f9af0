/*
 * Adapter that exposes a platform LocaleList through the LocaleListProvider interface, passing
 * each query straight to the wrapped list.
 */
package compat;

import android.os.LocaleList;

import com.google.android.gms.internal.ads.JG;

import java.util.Locale;

public final class LocaleListWrapper
    implements LocaleListProvider {

    /**
     * The argument is cast, so anything other than a LocaleList fails here with
     * ClassCastException.
     */
    public LocaleListWrapper(Object platformLocaleList) { locales = (LocaleList)platformLocaleList; }
    
    public final LocaleList locales;
    
    public final Object getLocaleList() { return locales; }
    
    public final String toLanguageTags() { return locales.toLanguageTags(); }
    
    /**
     * Compares the other provider's list with this one through JG.u; hashCode uses the wrapped
     * list's hash.
     */
    public final boolean equals(Object other) { return JG.u(((LocaleListProvider)other).getLocaleList(), locales); }
    
    public final Locale get(int i) { return locales.get(i); }
    
    public final int hashCode() { return locales.hashCode(); }
    
    public final boolean isEmpty() { return locales.isEmpty(); }
    
    public final int size() { return locales.size(); }
    
    public final String toString() { return locales.toString(); }
}
