/*
 * Dialog button handler that shares a board through the system share chooser as plain text,
 * preceded by its title and an import note.
 */
package app.premium;

import android.content.DialogInterface;
import android.content.Intent;

import com.meldatia.game.sudoku.MainActivity;

public final class ShareBoardListener
    implements DialogInterface.OnClickListener {

    public ShareBoardListener(MainActivity activity, String title, String board) {
	this.activity = activity;
	this.title = title;
	this.board = board;
    }
    
    public void onClick(DialogInterface dialogInterface, int i) {
	// A blank line separates the title from the note, and the board string follows on its own
	// line.
	String text = title + "\n\nImport and play in Gridwell SUDOKU app.\n" + board;
	Intent intent = new Intent();
	intent.setAction("android.intent.action.SEND");
	intent.putExtra("android.intent.extra.TEXT", text);
	intent.setType("text/plain");
	activity.startActivity(intent);
    }
    
    public final MainActivity activity;
    public final String board;
    public final String title;
}
