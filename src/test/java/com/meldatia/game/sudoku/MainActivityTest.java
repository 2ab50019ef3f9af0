/*
 * Checks the menu screens of MainActivity: the main menu, the level and skin lists, the
 * orientation toggle, help, exit, back, and the small board preview. Menu entries are reached by
 * position, and labels reads them out in order so a test can check both the order and the text.
 * The start and tapMenu helpers are static and GameTest uses them too; each idles the main looper
 * after acting. Values stored in MainActivity.preferences outlast one activity within a test, so a
 * second start() shows what the first one stored.
 */
package com.meldatia.game.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.premium.AdActivity;
import app.premium.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main menu, the difficulty and skins menus, orientation, help, exit and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    public static MainActivity start() {
        // setup() takes the activity through creation until it is resumed and visible, and the
        // idle then runs work it posted meanwhile.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the menu grid's entry at the position, as a finger would. */
    public static void tapMenu(MainActivity activity, int position) {
        GridView grid = activity.menuGrid;
        // The adapter builds a fresh item view to pass as the clicked view, and the position also
        // serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String labels(MainActivity activity) {
        ListAdapter adapter = activity.menuGrid.getAdapter();
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A comma follows every item, including the last, which is why the expected strings
            // end with one.
            labels.append(adapter.getItem(i)).append(',');
        }
        return labels.toString();
    }

    @Test
    public void startShowsTheMainMenuWithIconsAndFooter() {
        MainActivity activity = start();
        assertEquals(0, activity.screen);
        assertEquals("PLAY,NEW GAME,SCAN,ENTER,IMPORT,SKINS,LANDSCAPE,HELP,EXIT,", labels(activity));
        // Position 8 is EXIT, and its icon is the feedback drawable.
        assertEquals(R.drawable.feedback, activity.mainMenuIcons[8]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer).getVisibility());
        assertEquals(View.VISIBLE, activity.miniGameView.getVisibility());
        assertEquals(View.GONE, activity.gameView.getVisibility());
    }

    @Test
    public void newGameOpensTheLevelsWhoseBackReturns() {
        MainActivity activity = start();
        tapMenu(activity, 1);
        assertEquals(1, activity.screen);
        // In the level list, positions 0 to 6 are the levels and 7 is BACK, so position 4 (EXPERT)
        // opens the game at difficulty 4.
        assertEquals("BEGINNER,EASY,MEDIUM,HARD,EXPERT,EXTREME,CRAZY,BACK,", labels(activity));
        tapMenu(activity, 7);
        assertEquals(0, activity.screen);
        tapMenu(activity, 1);
        tapMenu(activity, 4);
        assertEquals(3, activity.screen);
        assertEquals(4, activity.difficulty);
        assertEquals(View.VISIBLE, activity.gameView.getVisibility());
    }

    @Test
    public void aSkinIsStoredTakenAtOnceAndKeptAfterARestart() {
        MainActivity activity = start();
        // Position 5 opens the skins list on screen 2, and position 5 there is BLACK.
        tapMenu(activity, 5);
        assertEquals(2, activity.screen);
        assertEquals("WHITE,GRAY,SEPIA,COFFEE,GREEN,BLACK,PLAY,BACK,", labels(activity));
        tapMenu(activity, 5);
        Theme black = Theme.byName("BLACK");
        assertEquals("BLACK", MainActivity.preferences.getString("SKIN", null));
        // The chosen skin is applied at once to the game view's palette and the root background,
        // and a new start reads it back.
        assertSame(black, activity.gameView.palette);
        assertEquals(black.background, ((ColorDrawable) activity.rootView.getBackground()).getColor());
        assertSame(black, start().skin);
        // an unknown name falls back to GRAY
        MainActivity.preferences.edit().putString("SKIN", "PINK").commit();
        assertSame(Theme.byName("GRAY"), start().skin);
    }

    @Test
    public void orientationFlipsAndRelaunchesInLandscape() {
        MainActivity activity = start();
        // Position 6 is expected to store IS_LANDSCAPE, finish the activity and start a new
        // MainActivity.
        tapMenu(activity, 6);
        assertTrue(MainActivity.preferences.getBoolean("IS_LANDSCAPE", false));
        assertTrue(activity.isFinishing());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The next start reads the stored flag: landscape orientation, a horizontal content
        // layout, and PORTRAIT as the label of entry 6.
        MainActivity landscape = start();
        assertTrue(AdActivity.isLandscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, landscape.getRequestedOrientation());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) landscape.findViewById(R.id.content)).getOrientation());
        assertEquals("PORTRAIT", landscape.mainMenuLabels[6]);
    }

    @Test
    public void helpOpensTheHelpPage() {
        MainActivity activity = start();
        // Position 7 is HELP, and the HelpActivity built from its intent loads the bundled help
        // page.
        tapMenu(activity, 7);
        Intent help = shadowOf(activity).getNextStartedActivity();
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals("file:///android_asset/help.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void exitEndsTheApp() {
        MainActivity activity = start();
        // Position 8 is EXIT, and the tap is expected to finish the activity.
        assertTrue(ExitCatcher.exits(() -> tapMenu(activity, 8)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToTheMainMenuThenEnds() {
        MainActivity activity = start();
        tapMenu(activity, 1);
        // Back from the level list, and back from the game, both return to the main menu; back on
        // the main menu finishes the activity.
        activity.onBackPressed();
        assertEquals(0, activity.screen);
        tapMenu(activity, 0);
        assertEquals(3, activity.screen);
        activity.onBackPressed();
        assertEquals(0, activity.screen);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePreviewShowsTheCurrentBoard() {
        MainActivity activity = start();
        // The ink count before any game is played is the baseline that the drawn givens must
        // exceed.
        int blank = inkOf(activity.miniGameView);
        tapMenu(activity, 0);
        activity.onBackPressed();
        // After PLAY and back, the preview is expected to show the very board object the game view
        // holds.
        assertSame(activity.gameView.board, activity.miniGameView.board);
        assertTrue("the givens are drawn", inkOf(activity.miniGameView) > blank);
    }

    /** Pixels not in the GRAY skin's background: the grid lines and the digits. */
    public static int inkOf(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only pixels that differ from GRAY's background are counted, so the count means
                // something only while that skin is in use.
                ink += bitmap.getPixel(x, y) != Theme.byName("GRAY").background ? 1 : 0;
            }
        }
        return ink;
    }
}
