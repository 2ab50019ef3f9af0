/** Stand-in for the ads SDK's settable future: c sets its failure. */
package com.google.android.gms.internal.ads;

import common.SettableResult;

public class Cd extends SettableResult {
    public Throwable error;

    public void c(Throwable t) {
        error = t;
        done = true;
    }
}
