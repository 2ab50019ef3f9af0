/** Stand-in for the ads SDK's settings client: keeps the listener and adapter creator it is given. */
package adsclient;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.Aa;

public class AdsClient {
    public InitializationStatusListener listener;
    public Aa adapterCreator;

    public void setInitializationListener(InitializationStatusListener l) throws RemoteException { listener = l; }

    public void setAdapterCreator(Aa creator) throws RemoteException { adapterCreator = creator; }
}
