package app.premium;

import android.view.View;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;

/**
 * Runnable that swaps the menu grid adapter for the chosen mode and shows the footer; the two skin
 * values are passed to GridAdapter as the activity's current skin and the constructor's skin.
 */
public final class BoardAdapterUpdater
    implements Runnable {
    
    public BoardAdapterUpdater(MainActivity activity_, int skin, int mode_) {
	mode = mode_;
	activity = activity_;
	this.skin = skin;
    }
    
    public void run() {
	// mode picks the menu shown in the grid: 0 main menu, 1 difficulties, otherwise skins
        switch (mode) {
	    case 0: {
		MainActivity activity_ = activity.activity;
		activity.menuGrid.setAdapter(new GridAdapter(activity_, activity.mainMenuLabels, activity.mainMenuIcons, activity.skin, skin));
		try {
		    // The footer lookup is wrapped so a layout without that view leaves the menu change in
		    // place rather than throwing.
		    activity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {}
		break;
	    }
	    case 1: {
		MainActivity activity_ = activity.activity;
		activity.menuGrid.setAdapter(new GridAdapter(activity_, activity.difficultyLabels, activity.difficultyIcons, activity.skin, skin));
		try {
		    activity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {}
		break;
	    }	    
	    default: {
		MainActivity activity_ = activity.activity;
		activity.menuGrid.setAdapter(new GridAdapter(activity_, activity.skinLabels, activity.skinIcons, activity.skin, skin));
		try {
		    activity.findViewById(R.id.footer).setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {}
		break;
	    }	    
	}
    }
    
    public final int skin, mode;
    public final MainActivity activity;
}
