/*
 * Handles a failed read of one cell: it logs the error under the current cell index, leaves that
 * cell empty and hands the board back to detectNumbers so the scan goes on.
 */
package game;

import android.graphics.Bitmap;
import android.util.Log;

import com.meldatia.game.sudoku.ScanInputActivity;

import I2.n_2;

/**
 * Kind 1: a cell could not be read; it stays empty and the next cell follows.
 */
public final class RecognitionFailureListener implements n_2.FailureListener {
    public final ScanInputActivity activity;
    public final Bitmap board;
    public final int kind;

    public RecognitionFailureListener(ScanInputActivity activity, Bitmap board, int kind) {
        this.activity = activity;
        this.board = board;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        Log.w("ScanInput", "cell " + activity.cellIndex + " not read", error);
        // An empty string still fills the slot, which is what lets detectNumbers move past this
        // cell.
        activity.cellValues[activity.cellIndex] = "";
        activity.detectNumbers(board);
    }
}
