/** Stand-in for the media library's transport stream extractor: section readers by id (f). */
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class f3_2 {
    public final SparseArray f = new SparseArray();
}
