/** Stand-in for the ads SDK's event reporter: builds an event (q.b) and sends it (r.a). */
package com.google.android.gms.internal.ads;

public abstract class ng {
    public Object o, p;
    public Factory q;
    public Sink r;

    public abstract Object j();

    public interface Factory {
        Object b(Object o, Object p, boolean z, String name, String value, Object extra);
    }

    public interface Sink {
        void a(Object event);
    }
}
