package com.bumptech.glide;

import android.content.Context;

import n1.e;

/** Stand-in for Glide's request manager: holds the loader and the context of its requests. */
public final class k_2 {
    /** Options of a request that decodes to a Bitmap. */
    public static final e u = new e();
    public final b_2 k;
    public final Context l;

    public k_2(b_2 glide, Context context) {
        this.k = glide;
        this.l = context;
    }
}
