/*
 * Models one square of a 9×9 Sudoku grid and paints it. The constructor derives row, column and
 * 3×3 box from a 0–80 index. The board code fills in conflict, candidates and changed, while notes
 * hold the player's own marks. draw picks a background from the conflict, single and selection
 * flags. It then either shows the digit, with a ring when it is the selected digit, or lays the
 * notes or candidates out as a 3×3 grid of small digits and rings the selected one.
 */
package app.premium;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class Cell {
    /**
     * SudokuBoard.snapshotBoard reads this flag: a changed cell overrides the stored snapshot at
     * its index. clone keeps it.
     */
    public boolean changed;
    public boolean conflict;
    public boolean given;
    public int box;
    public int column;
    public int index;
    public int row;
    /**
     * Zero marks an empty cell; draw and the board's conflict and candidate code skip zeros.
     */
    public int value;
    /**
     * Holds digit characters in any order; draw tests each of 1–9 with contains, so order and
     * repeats do not matter.
     */
    public String notes;
    public String candidates;

    public Cell(int index, int value, boolean given) {
        notes = "";
        candidates = "123456789";
        conflict = false;
        changed = false;
        this.index = index;
        this.value = value;
        this.given = given;
        // Example: index 23 gives row 2, column 5 and box 0*3 + 5/3 = 1. Boxes run 0–8 left to
        // right, then top to bottom.
        row = index / 9;
        column = index % 9;
        box = row / 3 * 3 + column / 3;
    }

    /**
     * A positive width gives an outline, otherwise the paint fills.
     */
    public static Paint createPaint(int color, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // A zero or negative width leaves the default fill style.
        if (strokeWidth > 0F) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        return paint;
    }

    @Override
    public final String toString() {
        // Writes six comma-separated fields, with Y/N for the flags; candidates and the derived
        // position are left out.
        return String.format("%d,%d,%s,%s,%s,%s", this.index, this.value, this.given ? "Y" : "N", this.notes, this.conflict ? "Y" : "N", this.changed ? "Y" : "N");
    }


    @Override
    public final Cell clone() {
        // The constructor recomputes the position from index, and candidates restart at all nine
        // digits instead of being copied.
        Cell cell = new Cell(this.index, this.value, this.given);
        cell.notes = this.notes;
        cell.conflict = this.conflict;
        cell.changed = this.changed;
        return cell;
    }

    public final void draw(Canvas canvas, Theme theme, BoardLayout boardLayout, int selectedDigit, boolean isSelected, boolean isRelated, boolean isConflict, boolean isHinted, boolean isOpenSingle, boolean isSingle, boolean showCandidates, boolean overPhoto, boolean showNumbers) {
        int textColor;
        int backgroundColor;
        // Priority is conflict first, then either kind of single, then selected, then related,
        // then the plain background.
        if (isConflict) {
            backgroundColor = theme.conflictBackground;
        } else if (!isSingle && !isOpenSingle) {
            backgroundColor = isSelected
                ? theme.selectedBackground
                : isRelated ? theme.relatedBackground : theme.background;
        } else {
            backgroundColor = theme.singleBackground;
        }

        // Over a photo the theme background gives way to tints, and to zero, which is fully
        // transparent, for cells neither selected nor in conflict.
        if (overPhoto) {
            backgroundColor = isSelected ? 0x66FFFF00 : isConflict ? 0x66FFCCCB : 0;
        }

        RectF cellRect = boardLayout.cellRect(this);
        canvas.drawRect(cellRect, createPaint(backgroundColor, 0F));

        int outlineW = boardLayout.boxGap;
        if (overPhoto && isConflict) {
            canvas.drawRect(cellRect, createPaint(0xFFFF0000, outlineW * 2));
        }

        textColor = this.given ? theme.fixedText : theme.enteredText;
        if (isHinted) textColor = theme.hintText;
        if (overPhoto) textColor = 0xFFFF0000;

        Paint textPaint = createPaint(textColor, 0F);
        float boxStroke = outlineW * boardLayout.scale;
        float lineWidth = boardLayout.lineWidth * boardLayout.scale;
        if (this.value != 0) {
            if (showNumbers)
                boardLayout.drawDigit(canvas, cellRect, false, this.value, textPaint);
            if (this.value == selectedDigit) {
                // Insetting by half the stroke keeps the ring inside the cell: a 100-wide cell
                // with a 4-wide stroke gives radius 48.
                float radius = cellRect.width() / 2F - boxStroke / 2F;
                canvas.drawCircle(
                    cellRect.centerX(),
                    cellRect.centerY(),
                    radius,
                    createPaint(textColor, boxStroke)
                );
            }
            // A filled cell never shows notes or candidates.
            return;
        }

        // An empty cell shows its notes if it has any, else its candidates when they are shown; a
        // single shows its candidate string either way.
        boolean drawCandidates = showCandidates && !this.candidates.isEmpty();
        boolean hasNotes = !this.notes.isEmpty();
        if (!drawCandidates && !hasNotes && !isSingle) return;

        String marks = hasNotes ? this.notes : this.candidates;
        // Notes take the entered-text color and candidates the fixed-text color, unless the cell
        // is hinted.
        int color = hasNotes ? theme.enteredText : theme.fixedText;
        if (isHinted) color = theme.hintText;
        Paint mark = createPaint(color, 0F);
        Paint ring = createPaint(color, lineWidth);
        int digit = 0;
        while (digit++ < 9) {
            if (!marks.contains("" + digit)) continue;
            RectF subRect = boardLayout.cellRect(this);
            float side = boardLayout.noteSize * boardLayout.scale;
            // Digits sit in a 3×3 grid inside the cell: 1 at top left, 5 in the centre (row 1,
            // column 1), 9 at bottom right.
            int row = (digit - 1) / 3;
            int col = (digit - 1) % 3;
            float left = subRect.left + col * side;
            float top = subRect.top + row * side;
            RectF noteRect = new RectF(left, top, left + side, top + side);
            if (showNumbers)
                boardLayout.drawDigit(canvas, noteRect, true, digit, mark);
            if (digit == selectedDigit) {
                float radius = noteRect.width() / 2F - lineWidth / 2F;
                canvas.drawCircle(noteRect.centerX(), noteRect.centerY(), radius, ring);
            }
        }
    }

    public Cell() {}
}
