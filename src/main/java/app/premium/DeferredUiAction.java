package app.premium;

import android.app.AlertDialog;
import android.widget.ImageView;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;

public final class DeferredUiAction
    implements Runnable {

    /**
     * The target's type depends on mode: a PendingAction for mode 3 and any unknown mode, a
     * MainActivity otherwise.
     */
    public DeferredUiAction(Object target_, int mode_) {
	target = target_;
	mode = mode_;
    }
    
    public void run() {
	switch (mode) {
	    default:
	    case 3: {
		// The cast fails with ClassCastException if the target does not match the mode.
		final PendingAction pending = (PendingAction)target;
		pending.listener.handle(pending.photoUri);
		break;
	    }
	    case 2: {
		final MainActivity activity_2 = (MainActivity)target;
		activity_2.updateClock();
		break;
	    }
	    case 1: {
		MainActivity activity_3 = (MainActivity)target;
		MainActivity cached2 = activity_3.activity;
		ImageView imageview = new ImageView(cached2);
		imageview.setImageResource(R.drawable.sudoku_help);
		new AlertDialog.Builder(cached2).setIcon(R.mipmap.ic_launcher1_64).setTitle("How to Play").setView(imageview).setPositiveButton("FULL HELP", new DialogActionListener(activity_3, 5)).setNeutralButton("CLOSE", null).show();
		break;
	    }
	    case 0: {
		MainActivity activity_1 = (MainActivity)target;
		activity_1.applyTheme();
		activity_1.updateHintButtons();
		activity_1.refreshNumberGrid();
		// Theme, hint buttons and number grid are refreshed before saving, and the root view is
		// redrawn last so it shows the new state.
		activity_1.saveGame();
		activity_1.rootView.invalidate();
		break;
	    }
	}
    }
    
    public final int mode;
    public final Object target;
}
