/*
 * Derives the board's pixel geometry once from a requested side and two dimension resources, then
 * uses it to draw grid lines and digits and to locate cells. Sizes are final and unscaled. On each
 * call, drawGrid, drawDigit and cellRect multiply them by the mutable scale and add offsetX and
 * offsetY, so callers zoom or pan by writing those fields before redrawing.
 */
package app.premium;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meldatia.game.sudoku.R;

public final class BoardLayout {
    public final int boxGap, lineWidth;
    public final int noteSize, cellSize, boardSize;
    public final float numberTextSize, noteTextSize;
    // Current scale multiplier and pan offsets.
    public float scale, offsetX, offsetY;

    public BoardLayout(Context c, int boardSide) {
        Resources resources = c.getResources();
        boxGap = resources.getDimensionPixelSize(R.dimen.sudoku_box_gap);
        lineWidth = resources.getDimensionPixelSize(R.dimen.sudoku_line_width);
        // Six thin lines cross the board (two per box), and there are four box gaps (both edges
        // plus two inner).
        int gridLineNum = 6,
                boxGapNum = 2 * 2;

        // The remainder is split into 27 notes (9 cells of 3), rounding down: boardSide 1010,
        // boxGap 4 and lineWidth 2 leave 982, giving noteSize 36, cellSize 108 and boardSize 1000.
        noteSize = (boardSide - (boxGap * boxGapNum + lineWidth * gridLineNum)) / (9 * 3);
        cellSize = (noteSize * 3);
        // Rebuilt from the rounded noteSize, so it can be up to 26 pixels smaller than boardSide.
        boardSize = (noteSize * 9 * 3 + (boxGap * boxGapNum + lineWidth * gridLineNum));
        numberTextSize = textSizeFor(cellSize);
        noteTextSize = textSizeFor(noteSize);

        scale = 1.0f;
        offsetX = 0;
        offsetY = 0;
    }

    //  = = = = = = = = = =   BOARD MEASUREMENT   = = = = = = = = = =
    public static float textSizeFor(int size) {
        Paint bounds = new Paint();
        float multiplier;
        int correctedTextSize;
        // measure -> adjust textSize -> repeat
        float current = bounds.measureText("9") * 1f / 1f;
        // Scales the text size by the wanted width over the measured width of "9", truncating to
        // int; the second pass corrects what the first one left.
        multiplier = size / current;
        correctedTextSize = (int) (bounds.getTextSize() * multiplier);
        bounds.setTextSize(correctedTextSize);
        current = bounds.measureText("9") * 1f / 1f;
        multiplier = size / current;
        correctedTextSize = (int) (bounds.getTextSize() * multiplier);
        bounds.setTextSize(correctedTextSize);
        // Check vertical bounds
        Paint.FontMetricsInt metrics = bounds.getFontMetricsInt();
        float h = metrics.descent - metrics.ascent;
        // If the ascent-to-descent height exceeds size, the text shrinks by the same ratio so the
        // glyph also fits vertically.
        if (h > size) {
            multiplier = size / h;
            bounds.setTextSize((int) (multiplier * correctedTextSize));
        }
        return bounds.getTextSize();
    }

    //  = = = = = = = = = =  BOARD DRAWING  = = = = = = = = = =
    public final void drawGrid(Canvas canvas, Theme theme) {
        Paint paint = new Paint();
        paint.setColor(theme.gridLine);
        Paint thinLinePaint = new Paint();
        thinLinePaint.setColor(theme.thinLine);

        float length = boardSize * scale;
        float edgeMargin = boxGap * scale;
        float lineWidth = this.lineWidth * scale;
        float cellSize = this.cellSize * scale;
        // Distance from one box gap to the next: a gap, three cells and two thin lines, which is
        // 332 at scale 1 with the numbers above.
        float pitch = 2.0f * lineWidth + (3.0f * cellSize + edgeMargin);

        final float offsetX = this.offsetX;
        final float offsetY = this.offsetY;
        // thin lines inside each 3x3 box
        for (int i = 0; i < 3; i++) {
            float boxOffset = i * pitch + edgeMargin;
            for (int j = 1; j < 3; j++) {
                // For j 1 the line follows the box's first cell; for j 2 it follows the second
                // cell plus one thin line.
                float lineStart = (j - 1) * lineWidth + (j * cellSize + boxOffset);
                float lineEnd = lineStart + lineWidth;
                canvas.drawRect(
                        lineStart + offsetX,
                        offsetY,
                        lineEnd + offsetX,
                        length + offsetY,
                        thinLinePaint);
                canvas.drawRect(
                        offsetX,
                        lineStart + offsetY,
                        length + offsetX,
                        lineEnd + offsetY,
                        thinLinePaint);
            }
        }
        // thick lines between the boxes
        for (int i = 0; i < 4; i++) {
            // Gaps at 0 to 3 pitches cover both edges and both inner boundaries; the last one ends
            // at 996 + 4 = 1000, the board size.
            float edgeOffset = i * pitch;
            float edgeEnd = edgeOffset + edgeMargin;
            canvas.drawRect(
                    edgeOffset + offsetX,
                    offsetY,
                    edgeEnd + offsetX,
                    length + offsetY, paint);
            canvas.drawRect(
                    offsetX,
                    edgeOffset + offsetY,
                    length + offsetX,
                    edgeEnd + offsetY, paint);
        }
    }
    public final void drawDigit(Canvas canvas, RectF rectF, boolean isNote, int number, Paint paint) {
        Rect textDrawingPos = new Rect();
        // Sets size and centre alignment on the caller's Paint, and both stay set after the call.
        paint.setTextSize((isNote ? noteTextSize : numberTextSize) * scale);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds("9", 0, 1, textDrawingPos);
        float xPos = rectF.centerX();
        // Using the bounds of "9" for every digit gives all digits one baseline, shifted down half
        // a glyph height so the glyph centres vertically.
        float yPos = (Math.abs(textDrawingPos.height()) / 2f) + rectF.centerY();
        canvas.drawText("" + number, xPos, yPos, paint);
    }

    //  = = = = = = = = = =  BOARD MEASUREMENTS  = = = = = = = = = =
    public final RectF cellRect(Cell cell) {
        final float
                edgeMargin = scale*boxGap,
                lineWidth = scale*this.lineWidth,
                cellSize = scale*this.cellSize,
                lw2 = lineWidth*2,
                em2 = edgeMargin*2,
                lw4 = lineWidth*4,
                em3 = edgeMargin*3,
                lw6 = lineWidth*6;
        // Entry k sums the gaps and thin lines before column k; for example, column 4 follows two
        // gaps and three lines. Rows reuse the table, and an index outside 0 to 8 throws.
        final float xOffset[] = {
                edgeMargin,
                edgeMargin + lineWidth,
                edgeMargin + lw2,
                lw2 + em2,
                lineWidth*3 + em2,
                em2 + lw4,
                lw4 + em3,
                lineWidth*5 + em3,
                lw6 + em3};
        float x = cell.column*cellSize + xOffset[cell.column];
        float y = cell.row*cellSize + xOffset[cell.row];
        RectF rectF = new RectF(x, y, x + cellSize, cellSize + y);
        // The pan offset is added after scaling and is not itself scaled.
        rectF.offset(offsetX, offsetY);
        return rectF;
    }
}
