/*
 * Overlays a draggable polygon on its child views. The whole area is dimmed, the polygon's
 * interior is cut back out and outlined, and a round handle is drawn at each vertex. Each vertex
 * is a Handle whose x and y mark the top-left of a handleSize square, so every conversion to or
 * from a drawn point adds or subtracts half that size. There are (pointsPerSide − 1) × 4 handles,
 * and initialize rebuilds the list when the side count changes. Positions come from the default
 * perimeter layout, from fractional corners or from percentage points, and the default or corner
 * layout is reapplied on each resize. A touch picks the nearest handle on down, and each move then
 * drags it within the view's bounds.
 */
package com.meldatia.game.sudoku;

import compat.ResourceUtils;

import app.premium.Handle;
import app.premium.PointerUpListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PolygonView extends FrameLayout {

    public final Context context;
    public int fillColor;
    public int strokeColor;
    public int strokeWidth;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint clearPaint;
    /**
     * Raw list of Handle objects. Only initialize fills it, so its size equals (pointsPerSide − 1)
     * × 4.
     */
    public ArrayList handles;
    public int handleSize;
    public int handleRadius;
    public boolean smooth = false;
    /**
     * The default of 2 gives one handle per side, that is, four handles forming a quadrilateral.
     */
    public int pointsPerSide = 2;

    public PolygonView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        // Assigned before initialize; touch handling and resizing use it for size checks and
        // invalidation.
        self = this;
        this.context = context;
        initialize();
    }

    private List<PointF> getPoints() 
    {
        // Returns each handle's centre as its top-left plus half the handle size. For example, a
        // handle at (100, 50) with handleSize 40 gives (120, 70).
        int bitOffset = handleSize / 2;
        List<PointF> points = new ArrayList<>();
        for (Handle handle : (ArrayList<Handle>) handles) 
        {
            points.add(new PointF(handle.x + bitOffset,handle.y + bitOffset));
        }
        return points;
    }

    /**
     * Reads sizes and colours from resources, rebuilds the paints, and replaces the handle list
     * with new Handle objects, discarding earlier positions. Callers then place the handles with
     * setPoints.
     */
    public final void initialize() 
    {
        handleSize = this.context.getResources().getDimensionPixelSize(R.dimen.handle_size);
        handleRadius = this.context.getResources().getDimensionPixelSize(R.dimen.handle_radius);
        strokeWidth = this.context.getResources().getDimensionPixelSize(R.dimen.poly_stroke_width);
        fillColor = ResourceUtils.getColor(this.context, R.color.white_translucent);
        strokeColor = ResourceUtils.getColor(this.context, R.color.white_translucent_dark);
        // Paints are built after handleSize, strokeWidth and the colours are read, because
        // initPaints uses all of them.
        initPaints();
        handles = new ArrayList<>();
        // four sides with (pointsPerSide - 1) handles each
        int numPoints = (pointsPerSide - 1) * 4;
        for (int i = 0; i < numPoints; i++) {
            handles.add(new Handle());
        }
    }

    @Override
    public final void attachViewToParent(View child, int index,ViewGroup.LayoutParams params) 
    {
        super.attachViewToParent(child, index, params);
    }

    public final void initPaints() 
    {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT removes destination pixels wherever the path is drawn, which turns the dimmed
        // area into a transparent hole inside the polygon.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Smooth mode rounds the polygon's corners with a radius of handleSize. Only the outline
        // and the cut-out get this effect; the fill paint, used for the handle dots, is left as
        // is.
        if (smooth) {
            strokePaint.setPathEffect(new CornerPathEffect(handleSize));
            clearPaint.setPathEffect(new CornerPathEffect(handleSize));
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) 
    {
        // Drawing up to restoreToCount goes into an offscreen layer, so the DST_OUT cut below
        // clears only what was drawn in this layer, not what lies beneath the view.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(0x99000000);

        // Children are drawn into the same layer after the dimming, so the cut-out also clears
        // their pixels inside the polygon.
        super.dispatchDraw(canvas);
        List<PointF> points = getPoints();
        Path path = new Path();
        // points.get(0) needs at least one handle; the default side count gives four.
        PointF firstPoint = points.get(0);
        path.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();

        // clear the center polygon
        canvas.drawPath(path, clearPaint);

        // add a border
        canvas.drawPath(path, strokePaint);

        // restore canvas
        canvas.restoreToCount(saveCount);

        // draw handles on top
        int bitOffset = handleSize / 2;
        // Handles are drawn after the layer is restored, so the cut-out cannot erase them.
        for (Handle handle : (ArrayList<Handle>) handles) 
        {
            canvas.drawCircle(handle.x + bitOffset, handle.y + bitOffset, handleRadius, fillPaint);
        }
    }

    /**
     * Spaces the handles evenly around the perimeter, clockwise from the top-left. Positions are
     * handle top-lefts, inset by one handle size so the far handles stay inside the view. With
     * pointsPerSide 2, width 500, height 400 and handleSize 40, the steps are 460 and 360, giving
     * (0,0), (460,0), (460,360), (0,360).
     */
    public List<PointF> getDefaultPoints() 
    {
        List<PointF> defaultPoints = new ArrayList<>();
        //the permitted area size (variable)
        int w = getWidth();
        int h = getHeight();
        int offset = handleSize / 2;
        int inset = 2 * offset;
        int wMinInset = w - inset;
        int hMinInset = h - inset;
        int pointsPerSideMinus1 = pointsPerSide -1;
        // Integer division drops leftover pixels, so with several points per side the far edge can
        // sit a few pixels short of the inset limit.
        int stepX = wMinInset / pointsPerSideMinus1;
        int stepY = hMinInset / pointsPerSideMinus1;

        //top side left>>right
        for (int i = 0; i < pointsPerSideMinus1; i++)
            defaultPoints.add(new PointF(i * stepX, 0));

        //right side top>>bottom
        for (int i = 0; i < pointsPerSideMinus1; i++) 
        {
            defaultPoints.add(new PointF(pointsPerSideMinus1 * stepX, i * stepY));
        }
        //bottom side right>>left
        for (int i = pointsPerSideMinus1; i > 0; i--) 
        {
            defaultPoints.add(new PointF(i * stepX, pointsPerSideMinus1 * stepY));
        }
        //left side bottom>>top
        for (int i = pointsPerSideMinus1; i > 0; i--)
            defaultPoints.add(new PointF(0, i * stepY));

        return defaultPoints;
    }

    public int getNumPoints() 
    {
        return handles.size();
    }

    public int getNumPointsPerSide()
    {
        return pointsPerSide;
    }

    /**
     * Divides each handle's top-left by the view size minus the handle size. For example, x 230 in
     * a 500-wide view with handleSize 40 gives 0.5.
     */
    public List<PointF> getPercentPoints() 
    {
        int offset = handleSize / 2;
        ArrayList<PointF> percent = new ArrayList<>();
        float w = getWidth() - (2 * offset);
        float h = getHeight() - (2 * offset);
        for (int i = 0; i < handles.size(); i++)
            percent.add(new PointF((((Handle)handles.get(i)).x) / w, (((Handle)handles.get(i)).y) / h));
        return percent;
    }

    public RectF getCropPercentRect() 
    {
        return new RectF(0, 0, 1, 1);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Handles are laid out only when both sizes are positive. Each resize replaces any dragged
        // positions with the corner layout, or with the defaults when no corners are set.
        if (w > 0 && h > 0) {
            if (getWidth() > 0 && getHeight() > 0)
            {
                setPoints(corners == null ? getDefaultPoints() : getCornerPoints());
                self.invalidate();
            }
        }
    }

    /**
     * Corners as fractions of the view's size (null: the view's corners); each resize puts the
     * handles' centres on them.
     */
    public List<PointF> corners;

    /**
     * If the view has no size yet, the corners take effect at the next onSizeChanged.
     */
    public void setCorners(List<PointF> corners) {
        this.corners = corners;
        if (getWidth() > 0 && getHeight() > 0) {
            setPoints(corners == null ? getDefaultPoints() : getCornerPoints());
            invalidate();
        }
    }

    public List<PointF> getCornerPoints() {
        List<PointF> points = new ArrayList<>();
        // Converts each fractional corner to a handle top-left by scaling it to the view size and
        // subtracting half a handle. The result is clamped to 0 … size − handleSize − 1, inside
        // the range a drag accepts. For example, corner x 1.0 in a 500-wide view with handleSize
        // 40 gives 480, clamped to 459.
        float maxX = getWidth() - handleSize - 1, maxY = getHeight() - handleSize - 1;
        // Yields one point per corner, while setPoints reads one point per handle, so the list
        // needs at least as many corners as there are handles.
        for (PointF corner : corners) {
            points.add(new PointF(Math.max(0, Math.min(maxX, corner.x * getWidth() - handleSize / 2f)),
                    Math.max(0, Math.min(maxY, corner.y * getHeight() - handleSize / 2f))));
        }
        return points;
    }

    public PolygonView self;
    public PointF lastTouch = new PointF();
    public PointF dragOffset = new PointF();
    /**
     * -1 means no handle is being dragged.
     */
    public int selectedIndex = -1;
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Shifting the touch back by half a handle compares it against handle top-lefts,
                // which is the same as comparing the raw touch against handle centres.
                float offset = handleSize / 2;
                x -= offset;
                y -= offset;

                // find nearest handle
                double minDistance = 1E7;
                int newIdx = -1;
                for (int i = 0; i < handles.size(); i++) {
                    Handle handle = (Handle) handles.get(i);
                    double d = Math.hypot(x - handle.x, y - handle.y);

                    if (d < minDistance) {
                        minDistance = d;
                        newIdx = i;
                    }
                }

                // if touch point is far from nearest handle, ignore it
                if (minDistance > handleSize) {
                    newIdx = -1;
                }

                selectedIndex = newIdx;
                if (newIdx == -1) {
                    // Returning false on down means this view receives no further events from that
                    // gesture.
                    return false;
                }

                // note starting position for drag
                Handle handle = (Handle) handles.get(newIdx);
                // Records where the finger and the handle were when the drag began; each move is
                // applied as a delta from these.
                lastTouch = new PointF(event.getX(), event.getY());
                dragOffset = new PointF(handle.x, handle.y);
                break;

            case MotionEvent.ACTION_MOVE:
                // update drag record
                if (selectedIndex == -1) {
                    return false;
                }

                handle = (Handle) handles.get(selectedIndex);
                // The new position is the last accepted handle position plus the finger's movement
                // since the previous event. For example, a handle at (100, 50) with the finger
                // moving from (130, 80) to (140, 75) goes to (110, 45).
                float dx = event.getX() - lastTouch.x;
                float dy = event.getY() - lastTouch.y;

                // use existing drag offset
                dx = dragOffset.x + dx;
                dy = dragOffset.y + dy;

                // check that it is still drawable before applying
                if (dx >= 0 && dx < self.getWidth() - handleSize && dy >= 0 && dy < self.getHeight() - handleSize) {
                    handle.x = dx;
                    handle.y = dy;
                    dragOffset = new PointF(handle.x, handle.y);
                }

                // set current position as last touch
                lastTouch = new PointF(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
                // Releasing ends the drag; returning false here skips the redraw.
                selectedIndex = -1;
                return false;
        }
        self.invalidate();
        return true;
    }

    public void setCropPercentRect(RectF rect) {
    }
    public void setNumPoints(int numPoints)
    {
    	// Inverts the handle-count formula: 8 points gives 3 per side, and so 8 handles. Counts
    	// that are not multiples of four round down; for example, 6 gives 2 per side and 4
    	// handles.
    	setNumPointsPerSide((numPoints/4)+1);
    }
    public void setNumPointsPerSide(int numPointsPerSide) 
    {
        // The same count returns early and keeps the current handles and their positions.
        if (numPointsPerSide == pointsPerSide)
        {
            return;
        }
        pointsPerSide = numPointsPerSide;
        initialize(); //rebuilds the handles for the new side count
        // Without a size, the new handles stay unplaced until onSizeChanged lays them out.
        if (getWidth() > 0 && getHeight() > 0) 
        {
            setPoints(getDefaultPoints());
            self.invalidate();
        }
    }

    public void setPercentPoints(List<PointF> percentPoints) 
    {
        // null clears only the stored list; the handles keep their current positions.
        if (percentPoints == null) 
        {
            this.percentPoints = null;
            return;
        }
        // Rebuilds the handles for the points' count, so setPoints has a point for each.
        setNumPoints(percentPoints.size());

        // Scales each fraction by the view size minus one handle size, mirroring getPercentPoints.
        // For example, 0.5 in a 500-wide view with handleSize 40 gives 230.
        int offset = handleSize;
        float w = getWidth() - offset;
        float h = getHeight() - offset;
        this.percentPoints = new ArrayList<>();
        for (PointF pointF : percentPoints)
            this.percentPoints.add(new PointF(pointF.x * w, pointF.y * h));
        // If applying the points throws, the handles fall back to the default layout.
        try {
            setPoints(this.percentPoints);
        } catch (Exception e) {
            setPoints(getDefaultPoints());
        }
    }

    /**
     * Handle positions in pixels from the last setPercentPoints call, or null.
     */
    public ArrayList percentPoints;

    public void setPointerUpListener(PointerUpListener pointerUpListener) 
    {
    }

    /**
     * Copies positions by index as handle top-lefts. Points beyond the handle count are ignored,
     * and a list shorter than the handle list throws.
     */
    public void setPoints(List<PointF> points) 
    {
        for (int i = 0; i < handles.size(); i++) 
        {
            ((Handle)handles.get(i)).x = points.get(i).x;
            ((Handle)handles.get(i)).y = points.get(i).y;
        }
    }

    /**
     * Path effects are fixed when the paints are built, so a change to smooth needs initPaints
     * before the redraw.
     */
    public void setSmooth(boolean smooth) 
    {
        this.smooth = smooth;
        initPaints();
        invalidate();
    }
}
