/*
 * Runnable that performs one deferred UI step chosen by mode; what target must be depends on mode:
 * a PendingAction for 3 and for unknown values, a MainActivity otherwise.
 */
package app.premium;

import android.app.AlertDialog;
import android.widget.ImageView;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;

public final class DeferredUiAction
    implements Runnable {

    public DeferredUiAction(Object target, int mode) {
	this.target = target;
	this.mode = mode;
    }
    
    public void run() {
	switch (mode) {
	    default:
	    case 3: {
		final PendingAction pending = (PendingAction)target;
		pending.listener.handle(pending.photoUri);
		break;
	    }
	    case 2: {
		final MainActivity activity = (MainActivity)target;
		activity.updateClock();
		break;
	    }
	    case 1: {
		MainActivity activity = (MainActivity)target;
		ImageView imageview = new ImageView(activity);
		imageview.setImageResource(R.drawable.sudoku_help);
		// FULL HELP uses DialogActionListener mode 5, which calls openHelp; CLOSE has a null
		// listener and only dismisses the dialog.
		new AlertDialog.Builder(activity).setIcon(R.mipmap.ic_launcher1_64).setTitle("How to Play").setView(imageview).setPositiveButton("FULL HELP", new DialogActionListener(activity, 5)).setNeutralButton("CLOSE", null).show();
		break;
	    }
	    case 0: {
		MainActivity activity = (MainActivity)target;
		// The theme is applied before hint buttons and the number grid are refreshed, then the
		// game is saved and the root view redrawn.
		activity.applyTheme();
		activity.updateHintButtons();
		activity.refreshNumberGrid();
		activity.saveGame();
		activity.rootView.invalidate();
		break;
	    }
	}
    }
    
    public final int mode;
    public final Object target;
}
