package app.premium;

import android.os.Handler;
import android.os.Looper;

import com.meldatia.game.sudoku.ScanInputActivity;

import recognition.RecognitionResult;

/**
 * The second read of a cell (SudokuBoard kind 1): a single digit, or else the first read's
 * guess, goes into the scan's board on the main thread.
 */
public final class BoardTask implements Runnable {
    public final SudokuBoard board;
    public final RecognitionResult result;
    public final int index;
    public final int guess;

    public BoardTask(SudokuBoard board, RecognitionResult result, int index, int guess) {
        this.board = board;
        this.result = result;
        this.index = index;
        this.guess = guess;
    }

    @Override
    public void run() {
        // Everything but 1-9 is stripped, so "7." or " 7" reads as 7, while "17" or an empty text
        // falls back to the guess.
        String text = result.text.replaceAll("[^1-9]", "");
        int digit = text.length() == 1 ? text.charAt(0) - '0' : guess;
        // For this kind, the board's history field holds the scan activity.
        ScanInputActivity activity = (ScanInputActivity) board.history;
        // The model and view may only be changed on the main thread, so the write is posted there.
        new Handler(Looper.getMainLooper()).post(() -> {
            // A guess of 0 leaves the cell as it is.
            if (digit > 0) {
                activity.gameView.gameModel.setCell(index, digit, true);
                activity.cellValues[index] = String.valueOf(digit);
            }
            // After the last cell the conflicts are marked again with this digit.
            if (activity.cellIndex >= 81) {
                activity.gameView.gameModel.markConflicts();
            }
            activity.gameView.invalidate();
        });
    }
}
