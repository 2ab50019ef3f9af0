/*
 * Menu grid click handler where a click's meaning depends on activity.screen: 0 is the main menu,
 * 1 the difficulty list, 2 the skin list; other screen values are ignored. Main menu items are
 * matched by the icon at the clicked position, not by the position itself, and an unmatched icon
 * does nothing.
 */
package app.premium;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;
import com.meldatia.game.sudoku.ScanInputActivity;

public final class MainMenuItemClickListener
implements AdapterView.OnItemClickListener {
    
    public MainMenuItemClickListener(MainActivity sudokuActivity) {
	activity = sudokuActivity;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	switch (activity.screen) {
	    case 0: {
		// main menu entries are identified by their icon resource
		if (activity.mainMenuIcons[position] == R.drawable.ic_play) {
		    // A restored saved puzzle is resumed as is; otherwise a new one starts at the stored
		    // DIFFICULTY_LEVEL, 0 if none is stored, which is also written to activity.difficulty.
		    if (!activity.restoreSavedPuzzle()) {
			activity.setDifficulty(activity.difficulty = MainActivity.preferences.getInt("DIFFICULTY_LEVEL", 0));
		    }
		    activity.setScreen(3);
		}
		else
		    if (activity.mainMenuIcons[position] == R.drawable.ic_new) {
			activity.setScreen(1);
		    }
		    else
			if (activity.mainMenuIcons[position] == R.drawable.ic_camera) {
			    activity.setDifficulty(-1);
			    Intent scanIntent = new Intent(activity, ScanInputActivity.class);
			    activity.pickLauncher.launch(scanIntent);
			}
			else
			    if (activity.mainMenuIcons[position] == R.drawable.ic_pointer) {
				activity.setDifficulty(-1);
				activity.setScreen(3);
			    }
			    else
				if (activity.mainMenuIcons[position] == R.drawable.ic_import) {
				    activity.importFromClipboard();
				}
				else
				    if (activity.mainMenuIcons[position] == R.drawable.ic_palette) {
					activity.setScreen(2);
				    }
				    else
					if (activity.mainMenuIcons[position] == R.drawable.ic_orientation) {
					    SharedPreferences prefs = MainActivity.preferences;
					    SharedPreferences.Editor editor = prefs.edit();
					    // The stored orientation flag is the inverse of AdActivity.isLandscape;
					    // the app then relaunches itself so the new setting is applied on start.
					    boolean landscape = !AdActivity.isLandscape;
					    // commit writes synchronously, so the flag is stored before the activity
					    // finishes and the relaunched app reads it.
					    editor.putBoolean("IS_LANDSCAPE", landscape).commit();
					    activity.finish();
					    MainActivity restarted = activity;
					    Intent launchIntent = restarted.getPackageManager().getLaunchIntentForPackage(restarted.getPackageName());
					    restarted.startActivity(launchIntent);
					}
					else
					    if (activity.mainMenuIcons[position] == R.drawable.ic_help) {
						activity.openHelp();
					    }
					    else
						if (activity.mainMenuIcons[position] == R.drawable.feedback) {
						    activity.finish();
						    // Finishing the activity alone would leave the process running;
						    // System.exit ends it.
						    System.exit(0);
						}
		break;
	    }
	    case 1: {
		// Position 7 is the back entry; every other position is passed straight to setDifficulty.
		if (position == 7) {
		    activity.setScreen(0);
		}
		else {
		    activity.setDifficulty(position);
		    activity.setScreen(3);
		}
		break;
	    }
	    case 2: {
		if (position == 6) {
		    activity.setScreen(3);
		}
		else
		    if (position == 7) {
			activity.setScreen(0);
		    }
		    else {
			// Six theme names are read, so positions 0 to 5 map onto Theme.themes by index; for
			// example position 2 saves Theme.themes[2].name under SKIN.
			String[] skinNames = new String[6];
			for (int i = 0; i < skinNames.length; ++i)
			    skinNames[i] = Theme.themes[i].name;
			SharedPreferences prefs = MainActivity.preferences;
			SharedPreferences.Editor editor = prefs.edit();
			String skinName = skinNames[position];
			editor.putString("SKIN", skinName).apply();
			activity.refreshBoard();
			// Staying on screen 2 lets further skins be tried; position 6 moves on to screen 3.
			activity.setScreen(2);
		    }
		break;
	    }
	}
    }
    
    public final MainActivity activity;
}
