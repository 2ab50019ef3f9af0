/** Stand-in for the billing library's internal list type. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class c_2 extends ArrayList {
}
