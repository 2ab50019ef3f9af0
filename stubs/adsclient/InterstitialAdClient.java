/** Stand-in for the ads SDK's interstitial client: keeps the full-screen callback. */
package adsclient;

import android.os.RemoteException;

public class InterstitialAdClient {
    public FullScreenContentCallbackAdapter callback;

    public void setFullScreenContentCallback(FullScreenContentCallbackAdapter c) throws RemoteException { callback = c; }
}
