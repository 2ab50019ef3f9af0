package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/**
 * Stand-in for Glide's request builder: decodes the uri's image off the main thread, scaled to
 * fit inside the override size, and hands it to the target on the main thread.
 */
public final class i_2 extends n1.a_2 {
    public final Context K;
    public Uri model;

    /** Stand-in for Glide's target: receives the loaded bitmap. */
    public interface Target {
        void onResourceReady(Bitmap bitmap);

        void onLoadFailed();
    }

    public i_2(b_2 glide, k_2 manager, Context context) {
        this.K = context;
    }

    public i_2 a(n1.a_2 options) {
        if (options.width > 0) {
            g(options.width, options.height);
        }
        return this;
    }

    public i_2 w(Uri uri) {
        this.model = uri;
        return this;
    }

    /**
     * Each call starts its own thread and uses no cache, pool or lifecycle cancellation, unlike
     * Glide, which runs loads on shared executors with memory and disk caches and clears requests
     * with their activity.
     */
    public void v(Target target) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = K.getContentResolver().openInputStream(model)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (width > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = K.getContentResolver().openInputStream(model)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap != null && width > 0) {
                    float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                }
            } catch (Exception ex) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (result != null) {
                    target.onResourceReady(result);
                } else {
                    target.onLoadFailed();
                }
            });
        }).start();
    }
}
