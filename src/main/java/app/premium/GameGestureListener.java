/*
 * Handles taps in a way chosen by kind, casting target to the type that kind expects; a mismatch
 * throws ClassCastException. Kind 2 selects the tapped cell on a scan screen. Kind 0 toggles a
 * GameView between minimum zoom and maximum zoom on the tapped box. Kind 1 undoes the transform of
 * the view in a TransformHandler's TargetRef. Other kinds keep the default behavior.
 */
package app.premium;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meldatia.game.sudoku.GameView;
import com.meldatia.game.sudoku.ScanInputActivity;
import com.meldatia.game.sudoku.TransparentGameView;

import game.ScanCallbacks;

public final class GameGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int kind;
    public final Object target;

    public GameGestureListener(Object g, int k) {
        super();
        kind = k;
        target = g;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        TransparentGameView g;
        switch (kind) {
            case 2:
                g = (TransparentGameView)target;
                if (g.imageClickedListener != null) {
                    float x = e.getX();
                    float y = e.getY();
                    // The click listener must be a ScanCallbacks, since the activity is taken from
                    // it.
                    ScanInputActivity activity = ((ScanCallbacks) g.imageClickedListener).activity;
                    int cellSize = activity.cellSize;
                    // Raw coordinates are divided by cell size with no zoom or pan correction: x
                    // 250 with cellSize 100 gives column 2, and truncation toward zero maps -50 to
                    // column 0.
                    int col = (int) x / cellSize;
                    int row = (int) y / cellSize;
                    SudokuBoard board = activity.gameView.gameModel;
                    if (row >= 0 && row <= 8 && col >= 0 && col <= 8) {
                        board.selectedIndex = row * 9 + col;
                    } else {
                        board.selectedIndex = -1;
                    }
                    activity.gameView.invalidate();
                }
                return false;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        GameView g;
        switch (kind) {
            case 0:
                g = (GameView) target;
                if (g.zoom != g.minZoom) {
                    // Zoomed in -> back to the minimum zoom
                    g.zoom = g.minZoom;
                    // Pan is cleared along with zoom so the whole board shows again.
                    g.offsetX = g.offsetY = 0;
                    g.invalidate();
                } else {
                    // Minimum zoom -> maximum zoom on the tapped 3x3 box
                    int size = g.boardRenderer.boardSize;
                    int cellBoxSize = (size / 3);
                    // Box under the tap
                    int posX = ((int) e.getX()) / cellBoxSize;
                    int posY = ((int) e.getY()) / cellBoxSize;
                    // Set the desired zoom and offset
                    g.zoom = g.maxZoom;
                    // Moves the tapped box to the top-left, then inward by an eighth of a box:
                    // boardSize 900 gives boxes of 300, a tap at x 450 gives posX 1, and zoom 3
                    // gives -900 + 37.
                    g.offsetX = ((-posX * cellBoxSize * g.zoom) + cellBoxSize / 8);
                    g.offsetY = ((-posY * cellBoxSize * g.zoom) + cellBoxSize / 8);
                    // Repaint
                    g.invalidate();
                }
                return false;
            case 1:
                TransformHandler n = (TransformHandler)target;
                TargetRef ref = n.targetRef;
                if (ref != null) {
                    // reset the transformed view
                    View view = (View) ref.target;
                    // ref.target must be a View for these resets.
                    view.setTranslationX(0.0F);
                    view.setTranslationY(0.0F);
                    view.setRotation(0.0F);
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                }
                return super.onDoubleTap(e);
            default:
                return super.onDoubleTap(e);
        }
    }
}
