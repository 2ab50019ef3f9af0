package app.premium;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldatia.game.sudoku.MainActivity;

public final class ShareBoardListener
    implements DialogInterface.OnClickListener {

    public ShareBoardListener(MainActivity activity_, String title_, String boardstr) {
	activity = activity_;
	title = title_;
	board = boardstr;
    }
    
    public void onClick(DialogInterface dialogInterface, int i) {
	String title = this.title, body = this.board;
	// The shared text is the title, a blank line, an import note, then the board string.
	title += "\n\nImport and play in Gridwell SUDOKU app.\n" + body;
	Context c = activity;
	Intent intent = new Intent();
	intent.setAction("android.intent.action.SEND");
	intent.putExtra("android.intent.extra.TEXT", title);
	intent.setType("text/plain");
	// Launched directly without a chooser; if no app can handle SEND, startActivity throws.
	c.startActivity(intent);
    }
    
    public final MainActivity activity;
    public final String board;
    public final String title;
}
