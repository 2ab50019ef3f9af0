package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import app.premium.Handle;

import com.meldatia.game.sudoku.PolygonView;
import com.meldatia.game.sudoku.R;
import com.meldatia.game.sudoku.ScanInputActivity;

/**
 * Kind 0, off the main thread: cuts the crop polygon out of the photo, straightens it to a
 * square of the board's size and turns it black and white; then, on the main thread, shows it
 * behind the board and starts reading the digits cell by cell.
 */
public final class ScanRunnable implements Runnable {
    public final ScanInputActivity activity;
    public final PolygonView polygon;
    public final Handler handler;
    public final int kind;

    public ScanRunnable(ScanInputActivity activity, PolygonView polygon, Handler handler, int kind) {
        this.activity = activity;
        this.polygon = polygon;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap photo = activity.scannedBitmap;
        // The polygon view has the photo's size; the handles' centres are the corners.
        float scaleX = (float) photo.getWidth() / polygon.getWidth();
        float scaleY = (float) photo.getHeight() / polygon.getHeight();
        // Handle positions are top-left corners. For example, with handleSize 40 a handle at (100,
        // 200) gives the corner (120, 220) before scaling.
        float half = polygon.handleSize / 2f;
        float[] corners = new float[8];
        // The handles must be taken in the same order as the destination corners below; another
        // order mirrors or twists the board.
        for (int i = 0; i < 4; i++) {
            Handle handle = (Handle) polygon.handles.get(i);
            corners[2 * i] = (handle.x + half) * scaleX;
            corners[2 * i + 1] = (handle.y + half) * scaleY;
        }
        int size = activity.boardSize;
        Matrix matrix = new Matrix();
        // Destination corners run clockwise from the top left across the whole square of side
        // boardSize.
        matrix.setPolyToPoly(corners, 0, new float[]{0, 0, size, 0, size, size, 0, size}, 0, 4);
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        // Without this fill, parts the photo does not cover would stay transparent, have
        // brightness 0 and turn black.
        canvas.drawColor(Color.WHITE);
        // Filtering smooths the photo while it is warped and scaled.
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[size * size];
        square.getPixels(pixels, 0, size, 0, 0, size, size);
        blackAndWhite(pixels);
        square.setPixels(pixels, 0, size, 0, 0, size, size);
        // View changes and the digit reading run on the handler's thread, after the square is
        // ready.
        handler.post(() -> {
            activity.hideViews(R.id.layoutCrop);
            activity.visibilityIcon.setVisibility(View.VISIBLE);
            activity.gameView.setImageBitmap(square);
            // Reading restarts at cell 0 with 81 unset slots; a set slot marks a cell as done.
            activity.cellIndex = 0;
            activity.cellValues = new String[81];
            activity.detectNumbers(square);
        });
    }

    /**
     * Pixels darker than two thirds of the mean brightness become opaque black, the rest white.
     */
    public static void blackAndWhite(int[] pixels) {
        long sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Weighted brightness from 0 to 255, with green counting most. For example, pure red
            // 255 gives 255 * 299 / 1000 = 76.
            pixels[i] = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            sum += pixels[i];
        }
        // Two thirds of the mean. For example, a mean of 150 gives 100. The max keeps an empty
        // array from dividing by zero.
        long threshold = sum * 2 / 3 / Math.max(1, pixels.length);
        for (int i = 0; i < pixels.length; i++) {
            // Pixels exactly at the threshold become white.
            pixels[i] = pixels[i] < threshold ? Color.BLACK : Color.WHITE;
        }
    }
}
