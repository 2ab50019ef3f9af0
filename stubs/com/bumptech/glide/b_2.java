package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Glide's entry point: one instance per process, handing out request managers. */
public final class b_2 {
    private static b_2 glide;
    public final Retriever o = new Retriever();

    public static synchronized b_2 a(Context context) {
        if (glide == null) {
            glide = new b_2();
        }
        return glide;
    }

    /** The request manager retriever: one request manager per activity. */
    public final class Retriever {
        public k_2 c(Activity activity) {
            // Makes a new manager on every call, where Glide reuses one per activity.
            return new k_2(b_2.this, activity);
        }
    }
}
