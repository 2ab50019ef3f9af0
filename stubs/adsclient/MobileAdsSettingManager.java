/** Stand-in for the ads SDK's initialization manager: initializing marks it initialized and tells every waiting listener. */
package adsclient;

import ads.OnInitializationCompleteListener;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;
    public final Object lock = new Object(), settingLock = new Object();
    public boolean initializing, initialized;
    public final ArrayList listeners = new ArrayList();
    public AdsClient client;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) instance = new MobileAdsSettingManager();
        return instance;
    }

    public AdsClient ensureClient(Context context) {
        synchronized (settingLock) {
            if (client == null) client = new AdsClient();
            return client;
        }
    }

    /** Adapter name to status; the stand-in loads no adapters. */
    public Object getInitializationStatus() { return new HashMap(); }

    public void startInitialization(Context context) {
        AdsClient c = ensureClient(context);
        if (c.listener != null) c.listener.onComplete();
        else finishInitialization();
    }

    public void finishInitialization() {
        ArrayList waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object l : waiting) ((OnInitializationCompleteListener) l).onInitializationComplete(getInitializationStatus());
    }
}
