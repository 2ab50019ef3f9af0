package app.premium;

import android.content.DialogInterface;

import com.meldatia.game.sudoku.MainActivity;

import java.util.ArrayList;

/**
 * Dialog button handler whose action is chosen by mode; unknown modes behave like 7 and confirm.
 */
public final class DialogActionListener
    implements DialogInterface.OnClickListener {

    public DialogActionListener(MainActivity activity, int mode) {
	this.mode = mode;
	this.activity = activity;
    }
    
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
	    default:
	    case 7: {
		activity.onDialogConfirm();
		break;
	    }
	    case 6: {
		activity.setDifficulty(activity.difficulty);
		break;
	    }
	    
	    case 5: {
		activity.openHelp();
		break;
	    }
	    
	    case 4: {
		// given cells keep their value, the others get their solution digit written as a letter A-I
		ArrayList<Cell> cells = (ArrayList<Cell>) activity.gameView.board.cells;
		String solution = activity.solution;
		StringBuilder letters = new StringBuilder();
		for (Cell c : cells) {
		    if (c.given)
			letters.append(c.value);
		    else {
			char v = solution.charAt(c.index);
			// Digits '1' to '9' map onto 'A' to 'I'; any other character would fall outside the
			// string and throw.
			letters.append("ABCDEFGHI".charAt(v - '1'));
		    }
		}
		activity.showHtmlPage(letters.toString());
		break;
	    }
	    
	    case 3: {
		activity.importFromClipboard();
		break;
	    }
	    
	    case 2: {
		activity.importFromClipboard();
		break;
	    }
	    
	    case 1: {
		activity.importFromClipboard();
		break;
	    }
	    
	    case 0: {
		activity.solveBoard(false);
		break;
	    }
	}
    }
    
    public final int mode;
    public final MainActivity activity;
}
