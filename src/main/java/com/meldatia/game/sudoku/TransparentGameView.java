/*
 * Draws the 81 cells of its own SudokuBoard with the WHITE theme, then the grid lines, on top of
 * whatever its superclass draws. Nothing is drawn until boardRenderer is set, either by the
 * activity or by onSizeChanged, which rebuilds it for the actual width. Taps reach a
 * GestureDetector through the touch listener, and numbersShown controls whether digits are drawn.
 */
package com.meldatia.game.sudoku;

import app.premium.BoardLayout;
import app.premium.Cell;
import app.premium.GameGestureListener;
import app.premium.GameTouchListener;
import app.premium.ImageClickedListener;
import app.premium.SudokuBoard;
import app.premium.Theme;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;

import java.util.ArrayList;

import n.y_2;

public class TransparentGameView extends y_2 {
    public final Context context;
    public final SudokuBoard gameModel;
    public final Theme paletteColor;
    public final GestureDetector gestureDetector;
    public BoardLayout boardRenderer;
    public boolean numbersShown;
    public ImageClickedListener imageClickedListener;

    public TransparentGameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.numbersShown = true;
        this.imageClickedListener = null;
        this.context = context;
        this.gameModel = new SudokuBoard(0, (byte) 0);
        this.paletteColor = Theme.byName("WHITE");
        this.gestureDetector = new GestureDetector(context, new GameGestureListener(this, 2));
        // Clickable, so a whole tap reaches the touch listener that feeds the gesture detector.
        setClickable(true);
        setOnTouchListener(new GameTouchListener(this, 1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.boardRenderer == null) {
            return;
        }
        Cell selectedCell = this.gameModel.getSelectedCell();
        // The cursor is -1 when nothing is selected, so no cell is drawn as selected.
        int cursor = selectedCell == null ? -1 : selectedCell.index;
        for (int i = 0; i < 81; i++) {
            Cell cell = (Cell) ((ArrayList) this.gameModel.cells).get(i);
            cell.draw(canvas, this.paletteColor, this.boardRenderer, -1, cell.index == cursor, false, cell.conflict, false, false, false, false, true, this.numbersShown);
        }
        // Grid lines are drawn after the cells so they stay on top.
        this.boardRenderer.drawGrid(canvas, this.paletteColor);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero size is ignored because the layout is derived from the width.
        if (width == 0 || height == 0) {
            return;
        }
        this.boardRenderer = new BoardLayout(this.context, width);
        invalidate();
    }

    public void setImageClickedListener(ImageClickedListener imageClickedListener) {
        this.imageClickedListener = imageClickedListener;
    }

    public void setNumbersShown(boolean numbersShown) {
        this.numbersShown = numbersShown;
        // The view is redrawn at once so the change shows.
        invalidate();
    }
}
