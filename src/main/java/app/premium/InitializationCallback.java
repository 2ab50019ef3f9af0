/*
 * Passes the ads' initialization-complete signal to the activity's UI thread, where a DeferredTask
 * of kind 2 runs; the status object is never read.
 */
package app.premium;

import ads.OnInitializationCompleteListener;

import runnables.DeferredTask;

/**
 * Shows the banner once the ads are initialized.
 */
public final class InitializationCallback implements OnInitializationCompleteListener {
    public final AdActivity activity;

    public InitializationCallback(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(Object status) {
        activity.runOnUiThread(new DeferredTask(activity, 2));
    }
}
