/*
 * Draws a static preview of a Sudoku board in the gray theme. Every cell is drawn with highlights,
 * errors, change marks and pencil marks all off, and then the grid is drawn on top. The renderer
 * is created from the view's width in onSizeChanged, so onDraw draws no board until the view has
 * had a non-zero size.
 */
package com.meldatia.game.sudoku;

import app.premium.BoardLayout;
import app.premium.Cell;
import app.premium.SudokuBoard;
import app.premium.Theme;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;

import n.y_2;

public class MiniGameView extends y_2 
{
	public final Context context;
	public  SudokuBoard board;
	public  Theme       palette;	
	public  BoardLayout boardRenderer;

	public MiniGameView(Context context, AttributeSet attrs) 
    { 
    	super(context,attrs,0);
    	
    	this.context = context;
    	this.board  = new SudokuBoard(0,(byte)0);
    	this.palette = Theme.byName("GRAY");    	
    }   
	
	@Override
	public final void onDraw(Canvas canvas) 
	{
	    super.onDraw(canvas);
	    	   	   
	    // Before the first non-zero resize there is no renderer, so nothing beyond the
	    // superclass's drawing happens.
	    if (boardRenderer == null)
	    {
	    	return; // too early , ignoring
	    }
	    
	    canvas.drawColor(palette.background);
	    
	    for (int index=0; index<81; ++index) 
        {       
	    	final Cell cell = (Cell)((ArrayList)board.cells).get(index);
	            	         	     
			// draw cell elements	
			final int highlightVal = -1;
			final boolean isSelected  = false;
        	final boolean showAsPeer  = false;
			final boolean isError     = false;
			final boolean showChanged = false;
			final boolean isHidden    = false;
			final boolean isNaked     = false;
			final boolean showPencilMarks = false;
			final boolean useScale    = true;
    		
        	cell.draw(canvas,palette,boardRenderer,highlightVal,isSelected,showAsPeer,isError,showChanged,isHidden,isNaked,showPencilMarks,false,useScale);
	    }
	 
	    boardRenderer.drawGrid(canvas,palette);	    	 
	}
	
	@Override 
	public final void onSizeChanged(int w, int h, int oldw, int oldh)
	{
	    super.onSizeChanged(w,h,oldw,oldh);
		// A zero dimension keeps the previous renderer, or none, instead of building one for an
		// empty size.
		if (w == 0 || h == 0)
		{			
			return;
		}
		
		// Rebuilt on every non-zero resize from the width alone, then redrawn so the board matches
		// the new size.
		boardRenderer = new BoardLayout(context,w);
		invalidate();
	}
}
