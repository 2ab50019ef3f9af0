/** Stand-in for the ads SDK's initialization status callback: completion finishes the manager's initialization. */
package adsclient;

public class InitializationStatusListener {
    public final MobileAdsSettingManager manager;
    public final int n;

    public InitializationStatusListener(MobileAdsSettingManager manager, int n) {
        this.manager = manager;
        this.n = n;
    }

    public void onComplete() { manager.finishInitialization(); }
}
