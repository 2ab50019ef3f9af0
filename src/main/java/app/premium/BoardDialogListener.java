/*
 * Dialog button handler that acts on a board string according to mode: 0 copies it to the
 * clipboard and reports it, 1 loads it as a puzzle with difficulty -1 and returns to screen 0, and
 * 2 or any other value shows it through showHtmlPage.
 */
package app.premium;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;

public final class BoardDialogListener
    implements DialogInterface.OnClickListener {

    public BoardDialogListener(MainActivity activity, String board, int mode) {
	this.mode = mode;
	this.activity = activity;
	this.board = board;
    }
    
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
	    // default sits directly above case 2, so unknown modes fall through into the HTML-page
	    // branch.
	    default:
	    case 2: {
		activity.showHtmlPage(board);
		break;
	    }
	    case 1: {
		activity.setDifficulty(-1);
		activity.gameView.board.loadFromText(board);
		activity.gameView.invalidate();
		activity.setScreen(0);
		break;
	    }
	    case 0: {
		String label = activity.getString(R.string.importboard);
		try {
		    ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, board));
		}
		catch (Exception ex) {}
		activity.showMessage("Board copied to Clipboard");
		break;
	    }
	}
    }
    
    public final int mode;
    public final MainActivity activity;
    public final String board;
}
