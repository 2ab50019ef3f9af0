package g;

import android.app.Activity;

/** Stand-in for AppCompat's activity (AppCompatActivity): a plain platform Activity. */
public class i_2 extends Activity {
}
