/** Stand-in for a library's shared service holder (one instance, built from the application context). */
package app.shared;

import android.content.Context;

public final class ServiceHolder {
    public static ServiceHolder instance;
    public final Context context;
    public final int kind;

    public ServiceHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
