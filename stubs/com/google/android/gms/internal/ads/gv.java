/** Stand-in for the ads SDK's clearcut logger: a remote log client (a) and whether logging is on (b). */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class gv {
    public Client a;
    public boolean b;

    public interface Client {
        void u2(byte[] data) throws RemoteException;

        void M0(int n) throws RemoteException;

        void y(int n) throws RemoteException;

        void L2() throws RemoteException;

        void c() throws RemoteException;
    }
}
