package f3;

import android.view.View;
import android.widget.Toast;

/** Stand-in for Material's snackbar: the message shows as a long toast. */
public final class i_2 {
    private final Toast toast;

    private i_2(Toast toast) {
        this.toast = toast;
    }

    public static i_2 f(View view, String text) {
        return new i_2(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    public void g() {
        toast.show();
    }
}
