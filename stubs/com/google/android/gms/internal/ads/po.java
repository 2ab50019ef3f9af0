/** Stand-in for the consent SDK's server response: form id (a), form url (b), message (c), status (d), form status (e), stored info (f), storage actions (g). */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class po {
    public String a, b, c;
    public int d, e;
    public List f = new ArrayList(), g = new ArrayList();
}
