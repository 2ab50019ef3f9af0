/*
 * Draws an interactive 9×9 Sudoku board. Each frame paints either a background bitmap or the theme
 * colour, copies the current pan and zoom into the board renderer, draws all 81 cells, and then
 * draws the grid lines on top. Each cell's flags come from the selected cell and from the display
 * options. Those options are static Settings2 entries, loaded once from the default shared
 * preferences in the constructor and read again on every draw. Touch input goes to a touch
 * listener and a gesture listener, both built with this view. The palette and renderer fields are
 * read without null checks, so callers must set them before the view first draws at a non-zero
 * size.
 */
package com.meldatia.game.sudoku;

import app.premium.BoardLayout;
import app.premium.Cell;
import app.premium.GameGestureListener;
import app.premium.GameTouchListener;
import app.premium.ImageClickedListener;
import app.premium.Settings2;
import app.premium.SudokuBoard;
import app.premium.Theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;

import java.util.ArrayList;

import n.y_2;

public class GameView extends y_2 
{
	public final  Settings2      settings;    
	
	public SudokuBoard 	   board;
	public Theme       	   palette;
    public BoardLayout     boardRenderer;
    public final float maxZoom = 2.8f;
    public final float minZoom = 1.0f;
       
    /**
     * Pan and zoom state; onDraw copies these into the renderer on every frame, so a change shows
     * at the next redraw.
     */
    public float zoom    = 1.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
        
    public int  pendingAction = 0;
    public final PointF touchDown = new PointF();
    public final PointF touchLast = new PointF();
            
    public ImageClickedListener imageClickedListener = null;
    public Bitmap backgroundBmp = null;
    public final GestureDetector gestureDetector;
   
	public GameView(Context context, AttributeSet attrs) 
    { 
    	super(context,attrs,0);
    	
    	super.setClickable(true);
    	
        this.board  = new SudokuBoard(0,(byte)0);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        this.settings = new Settings2();
        
    	// load every stored option from the shared preferences
    	Settings2.preferences = sp;
    	// Options must be loaded after preferences is assigned, since each load reads from
    	// Settings2.preferences.
    	Settings2.isSmart.load();
    	Settings2.showErrors.load();
    	Settings2.showOptions.load();
    	Settings2.showOpenSingles.load();
    	Settings2.showSingles.load();
    	Settings2.showSimilar.load();
    	Settings2.highlightBlocks.load();
    	Settings2.pencilMarks.load();
    	
    	gestureDetector = new GestureDetector(context,new GameGestureListener(this,0));

        setOnTouchListener(new GameTouchListener(this,0));
    }         
    
    public float getOffsetX()
    {
    	return offsetX;   	
    }

    public float getOffsetY()
    {
    	return offsetY;
    }
    
	@Override  public final void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		final int viewW = getWidth();
		final int viewH = getHeight();
		
	    // A zero-size view has nothing to draw, and returning here also avoids building an empty
	    // destination rectangle for the bitmap.
	    if (viewW == 0 || viewH == 0)
	    {
	    	return;
	    }

		if (backgroundBmp != null)
		{
			// A null source rectangle stretches the whole bitmap to fill the view, without keeping
			// its aspect ratio.
			canvas.drawBitmap(backgroundBmp,null,new Rect(0,0,viewW,viewH),null);
		}
		else 
		{			
		  canvas.drawColor(palette.background);
		}	   	   
		  
	    // Cell drawing and grid drawing both go through the renderer, so it must receive the
	    // current pan and zoom before either runs.
	    boardRenderer.offsetX = this.offsetX;
	    boardRenderer.offsetY = this.offsetY;
		boardRenderer.scale = this.zoom;
    
        // flags
	    final boolean isSameNumberSelected    = Settings2.showSimilar.value;
	    final boolean isBlockHighlighted      = Settings2.highlightBlocks.value;
	    final boolean isShowingPencilMarks    = Settings2.showOptions.value;	    
	    final boolean showErrors              = Settings2.showErrors.value;
	    final boolean showHiddenSingles       = Settings2.showOpenSingles.value;
	    final boolean showNakedSingles        = Settings2.showSingles.value;
	    
	    // The selection is looked up once per frame. When it is null, every cell gets no
	    // selection, no peer highlight and no same-number highlight.
	    final Cell selectedCell = board.getSelectedCell();
	    
	    for (int index=0; index<81; index++) 
        {       
	    	// The raw ArrayList cast reads the board's cell list by index, and the loop needs at
	    	// least 81 entries. The same index is passed to hasSingleCandidate below.
	    	final Cell cell = (Cell)((ArrayList)board.cells).get(index);
   			
        	// Peer highlighting needs both a selection and the highlightBlocks option. A cell is a
        	// peer if it shares the selected cell's row, column or box, so the selected cell also
        	// counts as its own peer.
        	final boolean isSameRow   = (selectedCell!=null) && isBlockHighlighted && ((cell.row   == selectedCell.row));
        	final boolean isSameCol   = (selectedCell!=null) && isBlockHighlighted && ((cell.column== selectedCell.column));
        	final boolean isSameBlock = (selectedCell!=null) && isBlockHighlighted && ((cell.box   == selectedCell.box));
   			final boolean showAsPeer  = isSameRow || isSameCol || isSameBlock;
   			
        	final boolean isSelected  = (selectedCell!=null) && (cell.index == selectedCell.index); 
			final boolean isError     = showErrors && cell.conflict;
			final boolean isHidden    = showHiddenSingles && board.hasSingleCandidate(index);
			// Naked single: an empty cell (value 0) whose candidates hold exactly one entry.
			// Hidden singles come instead from the board's own check.
			final boolean isNaked     = showNakedSingles  && (cell.value == 0) && (cell.candidates.length() == 1);
			final boolean showChanged = cell.changed;
			
			// -1 means there is no number to highlight. For example, with showSimilar on and the
			// selected cell holding 7, every cell receives 7; an empty selected cell (value 0)
			// yields -1.
			final int highlightVal = (selectedCell!=null && isSameNumberSelected && selectedCell.value > 0) ? selectedCell.value : -1;

			cell.draw(canvas,palette,boardRenderer,highlightVal,isSelected,showAsPeer,isError,showChanged,isHidden,isNaked,isShowingPencilMarks,false,true);									
        }
	       	    
	    // The grid is drawn after the cells so its lines sit over the cell fills.
	    boardRenderer.drawGrid(canvas,palette);       
	}
	
	public void setBackgroundBmp(Bitmap bmp)
	{
		backgroundBmp = bmp;		
		// Schedules a redraw so the new bitmap shows, or the theme colour when bmp is null.
		invalidate();
	}
	
	public void setImageClickedListener(ImageClickedListener listener)
	{
        this.imageClickedListener = listener;
	}
}
