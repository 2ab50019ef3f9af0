/** Stand-in for the ads SDK's initialization task: runs the manager's initialization. */
package adsclient;

import android.content.Context;

public class InitializationRunnable implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;
    public final int n;

    public InitializationRunnable(MobileAdsSettingManager manager, Context context, int n) {
        this.manager = manager;
        this.context = context;
        this.n = n;
    }

    @Override
    public void run() { manager.startInitialization(context); }
}
