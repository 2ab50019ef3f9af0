package listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import app.premium.SudokuBoard;

import com.meldatia.game.sudoku.ScanInputActivity;

import C3.a_2;
import I2.h;
import game.RecognitionFailureListener;
import recognition.RecognitionResult;

/**
 * Kind 4: the text read in one cell. A single digit goes into the board as a given; anything
 * else is read once more from the cell's middle, away from grid lines, by a SudokuBoard of kind
 * 1 that keeps this read's last digit as its fallback. Then the next cell follows.
 */
public final class RecognitionSuccessListener implements ResultListener {
    public final ScanInputActivity activity;
    public final Bitmap cell;
    public final Bitmap board;
    public final int kind;

    public RecognitionSuccessListener(ScanInputActivity activity, Bitmap cell, Bitmap board, int kind) {
        this.activity = activity;
        this.cell = cell;
        this.board = board;
        this.kind = kind;
    }

    @Override
    public void onBitmapLoaded(Object result) {
        // Only the digits 1 to 9 survive, so stray marks, zeros and spaces drop out. For example,
        // "7 |" becomes "7".
        String text = ((RecognitionResult) result).text.replaceAll("[^1-9]", "");
        int index = activity.cellIndex;
        // A set slot makes detectNumbers move on past this cell.
        activity.cellValues[index] = text;
        // Only exactly one digit counts as a read; no digit, or several, trigger the second read.
        if (text.length() == 1) {
            activity.gameView.gameModel.setCell(index, text.charAt(0) - '0', true);
            activity.gameView.invalidate();
            activity.detectNumbers(board);
        } else {
            // No digit gives 0 as the fallback, otherwise the last one, so "17" gives 7.
            int guess = text.isEmpty() ? 0 : text.charAt(text.length() - 1) - '0';
            // detectNumbers is not called here; the second read's listeners move on to the next
            // cell.
            activity.recognizer.c(a_2.a(middle(cell)))
                    .c(h.a, new SudokuBoard(activity, index, guess, board))
                    .b(h.a, new RecognitionFailureListener(activity, board, 1));
        }
    }

    /**
     * The cell with its outer fifth on each side painted white.
     */
    public static Bitmap middle(Bitmap cell) {
        int width = cell.getWidth();
        int height = cell.getHeight();
        Bitmap middle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(middle);
        canvas.drawColor(Color.WHITE);
        // Integer fifths. For example, a 50 by 50 cell keeps the square from (10, 10) to (40, 40).
        Rect inner = new Rect(width / 5, height / 5, width - width / 5, height - height / 5);
        // The same rectangle as source and target keeps the middle in place and unscaled.
        canvas.drawBitmap(cell, inner, inner, null);
        return middle;
    }
}
