package app.premium;

import android.view.View;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;

/**
 * Runnable that swaps the menu grid adapter for the chosen mode and shows the footer; GridAdapter
 * gets the activity's current skin and the position to highlight.
 */
public final class BoardAdapterUpdater
    implements Runnable {
    
    public BoardAdapterUpdater(MainActivity activity, int selected, int mode) {
	this.mode = mode;
	this.activity = activity;
	this.selected = selected;
    }
    
    public void run() {
	// mode picks the menu shown in the grid: 0 main menu, 1 difficulties, otherwise skins
        switch (mode) {
	    case 0: {
		activity.menuGrid.setAdapter(new GridAdapter(activity, activity.mainMenuLabels, activity.mainMenuIcons, activity.skin, selected));
		try {
		    // The footer lookup is wrapped so a layout without that view leaves the menu change in
		    // place rather than throwing.
		    activity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {}
		break;
	    }
	    case 1: {
		activity.menuGrid.setAdapter(new GridAdapter(activity, activity.difficultyLabels, activity.difficultyIcons, activity.skin, selected));
		try {
		    activity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {}
		break;
	    }	    
	    default: {
		activity.menuGrid.setAdapter(new GridAdapter(activity, activity.skinLabels, activity.skinIcons, activity.skin, selected));
		try {
		    activity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {}
		break;
	    }	    
	}
    }
    
    public final int selected, mode;
    public final MainActivity activity;
}
