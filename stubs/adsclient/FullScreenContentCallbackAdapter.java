/** Stand-in for the ads SDK's full-screen callback adapter: forwards to the app's callback. */
package adsclient;

import app.premium.FullScreenContentCallback;

public class FullScreenContentCallbackAdapter {
    public final FullScreenContentCallback callback;

    public FullScreenContentCallbackAdapter(FullScreenContentCallback callback) { this.callback = callback; }

    public void onAdShowedFullScreenContent() { callback.onAdShowedFullScreenContent(); }

    public void onAdDismissedFullScreenContent() { callback.onAdDismissedFullScreenContent(); }
}
