/*
 * Turns raw touches on a GameView (kind 0) into panning and cell taps; other kinds only forward
 * events to a TransparentGameView's gesture detector. GameView events update the view's touchDown
 * and touchLast in place. They also set pendingAction, which is 1 during a pan and 0 otherwise. An
 * up near its down is a tap, which selects the cell under the finger and may fill a single
 * candidate.
 */
package app.premium;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.meldatia.game.sudoku.GameView;
import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.TransparentGameView;

import n.y_2;

public final class GameTouchListener implements View.OnTouchListener {

    public final int kind;
    public final y_2 target;

    public GameTouchListener(y_2 g, int k) {
        this.kind = k;
        this.target = g;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        GameView g;
        TransparentGameView tg;
        switch (kind) {
            case 0:
                g = (GameView) target;
                // Passing every event to the detector first lets double taps work alongside
                // dragging.
                g.gestureDetector.onTouchEvent(ev);
                PointF point = new PointF(ev.getX(), ev.getY());
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        g.touchDown.set(point);
                        // touchDown is recorded even here so a later ACTION_UP can still test for
                        // a tap; this early return also skips invalidate.
                        if (g.zoom == g.minZoom && g.offsetX == 0 && g.offsetY == 0) {
                            // Neither zoomed nor panned: nothing to drag
                            return true;
                        } else {
                            // Zoomed or panned, so prepare to track movement
                            g.touchLast.set(g.touchDown);
                            g.pendingAction = 1;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting a second finger ends the pan, and it does not resume until a new
                        // ACTION_DOWN.
                        g.pendingAction = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (g.pendingAction == 1) {
                            // The change since the last point is added to the offset, and
                            // touchLast then moves forward; touchDown stays where the finger went
                            // down, so ACTION_UP measures the whole drag.
                            float dx = point.x - g.touchLast.x;
                            float dy = point.y - g.touchLast.y;
                            g.offsetX += dx;
                            g.offsetY += dy;
                            g.touchLast.set(point.x, point.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        g.pendingAction = 0;
                        // Might be a click
                        int dx = (int) Math.abs(point.x - g.touchDown.x);
                        int dy = (int) Math.abs(point.y - g.touchDown.y);
                        // Less than 10 pixels of travel on both axes counts as a tap; down at
                        // (100,100) and up at (106,95) give 6 and 5.
                        if (dx < 10 && dy < 10) {
                            // Yes, a real click
                            if (g.imageClickedListener != null) {
                                // Pan is removed before dividing by zoom to get board coordinates:
                                // x 400, offsetX -200 and zoom 2 give 300, which with cellSize 100
                                // is column 3.
                                float mx = (ev.getX()-g.offsetX)/g.zoom;
                                float my = (ev.getY()-g.offsetY)/g.zoom;
                                // The click listener must be a TargetRef wrapping the
                                // MainActivity.
                                MainActivity activity = (MainActivity) ((TargetRef) g.imageClickedListener).target;
                                int cellSize = activity.cellSize;
                                // Rounded down, so coordinates left of or above the board give
                                // -1 and clear the selection.
                                int col = (int) Math.floor(mx / cellSize);
                                int row = (int) Math.floor(my / cellSize);
                                SudokuBoard board = activity.gameView.board;
                                if (row >= 0 && row <= 8 && col >= 0 && col <= 8) {
                                    board.selectedIndex = row * 9 + col;
                                } else {
                                    board.selectedIndex = -1;
                                }
                                activity.refreshBoard();
                                boolean showOpenSingles = Settings2.showOpenSingles.value;
                                boolean showSingles = Settings2.showSingles.value;
                                if (showOpenSingles || showSingles) {
                                    Cell cell = board.getSelectedCell();
                                    if (cell != null) {
                                        int index = cell.index;
                                        String candidates = board.getCandidates(index);
                                        // fill the cell when it has exactly one candidate
                                        if (candidates.length() == 1 && (showSingles || showOpenSingles && board.hasSingleCandidate(index))) {
                                            // The single candidate is one digit, so it parses
                                            // directly into the cell's value.
                                            cell.value = Integer.parseInt(candidates);
                                            activity.refreshBoard();
                                            board.markConflicts();
                                            activity.onMoveMade();
                                        }
                                    }
                                }
                            }
                            // Called for every tap, even without a click listener.
                            g.performClick();
                        }
                        break;
                }
                // Every event except the early-returning ACTION_DOWN redraws the view and is
                // consumed.
                g.invalidate();
                return true;
            default:
                tg = (TransparentGameView) target;
                tg.gestureDetector.onTouchEvent(ev);
                // Returning false leaves the event unconsumed for the framework.
                return false;
        }
    }
}
