/*
 * Plays MainActivity under Robolectric as a user would, tapping board cells, keypad keys, the
 * keypad's menu icon and dialog buttons, then checks the board's digits, givens, notes and history
 * along with dialog titles, pages, toasts, the clipboard and started activities. Every helper that
 * acts idles the main looper before it returns, so the next assertion sees the effect. Dialogs are
 * always read as the latest alert dialog, so each step reads whatever the step before it opened.
 */
package com.meldatia.game.sudoku;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.meldatia.game.sudoku.MainActivityTest.start;
import static com.meldatia.game.sudoku.MainActivityTest.tapMenu;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import app.premium.BoolPreference;
import app.premium.Cell;
import app.premium.CellAdapter;
import app.premium.KeypadButton;
import app.premium.Settings2;
import app.premium.SudokuBoard;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's menu (keypad icon ic_menu), its dialogs, IMPORT and ENTER, as a player uses them. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
    /**
     * Eighty-one digits, one per cell row by row, with 0 for an empty cell as the blank board's
     * digits show; the import test expects it back as the givens.
     */
    static final String PUZZLE = "530070000600195000098000060800060003400803001700020006060000280000419005000080079";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps main menu item 1, then the item at the level's position; the new game test shows that
     * position becomes the difficulty.
     */
    static MainActivity game(int level) {
        MainActivity a = start();
        tapMenu(a, 1);
        tapMenu(a, level);
        return a;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the keypad button with the icon, or (icon 0) with the digit. */
    static void key(MainActivity a, int icon, String digit) {
        GridView grid = a.numberGrid;
        KeypadButton[] items = ((CellAdapter) grid.getAdapter()).items;
        for (int i = 0; i < items.length; i++) {
            // With a nonzero icon the match is by the key's value and digit is never read, so it
            // may be null; with icon 0 the match is by the key's data.
            if (icon != 0 ? items[i].value == icon : digit.equals(items[i].data)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + icon + digit);
    }

    static void menu(MainActivity a, int item) {
        // The item is a position in the menu's list; the tests show 0 New game, 1 Restart, 2
        // Solve, 3 the solution page, 4 options, 5 How to Play, 6 import and 7 export.
        key(a, R.drawable.ic_menu, null);
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static void put(MainActivity a, int index, String digit) {
        // Taps the centre of the cell: index 17 is row 1, column 8, so the touch lands at 8.5 and
        // 1.5 cell sizes.
        float x = (index % 9 + 0.5f) * a.cellSize, y = (index / 9 + 0.5f) * a.cellSize;
        long t = SystemClock.uptimeMillis();
        a.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next tap is no double tap
        // A null digit only selects the cell.
        if (digit != null) {
            key(a, 0, digit);
        }
    }

    static Cell type(MainActivity a) {
        SudokuBoard b = a.gameView.board;
        // The first empty cell with more than one candidate; get() throws if there is none.
        Cell c = cells(a).stream().filter(e -> e.value == 0 && b.getCandidates(e.index).length() > 1).findFirst().get();
        // Its first candidate is keyed in; in notes mode the same key adds a note instead, which
        // the restart test relies on.
        put(a, c.index, b.getCandidates(c.index).substring(0, 1));
        return c;
    }

    static List<Cell> cells(MainActivity a) {
        return (List<Cell>) a.gameView.board.cells;
    }

    static void copy(MainActivity a, String text) {
        a.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("x", text));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The page in the latest dialog, written as a letter grid on one line: bold digits stay, others become A-I. */
    static String page() {
        // Reads the HTML last loaded into the dialog's WebView; each cell is a td tag, an optional
        // b tag, one more optional tag and an optional digit.
        String html = shadowOf((WebView) shadowOf(dialog()).getView()).getLastLoadDataWithBaseURL().data;
        Matcher cell = Pattern.compile("<td[^>]*>(<b>)?(<[^>]*>)?(\\d?)").matcher(html);
        StringBuilder grid = new StringBuilder();
        while (cell.find()) {
            String d = cell.group(3);
            // Mapped through .ABCDEFGHI: a plain 3 becomes C and a 0 a dot, while a bold 3 stays 3
            // and a cell with no digit is a dot.
            grid.append(d.isEmpty() ? "." : cell.group(1) != null ? d : ".ABCDEFGHI".charAt(Integer.parseInt(d)));
        }
        return grid.toString();
    }

    static String grid(MainActivity a) {
        return a.gameView.board.toLetterGrid().replace("\n", "");
    }

    /** Solves through the menu, then empties a cell and takes a hint: the Solved dialog shows. */
    static void solveToTheEnd(MainActivity a) {
        // Solve is confirmed first; then the first cell that is not a given is selected, cleared
        // and refilled by a hint, and that hint brings up the Solved dialog.
        menu(a, 2);
        press(BUTTON_POSITIVE);
        put(a, cells(a).stream().filter(c -> !c.given).findFirst().get().index, null);
        key(a, R.drawable.ic_clear, null);
        key(a, R.drawable.ic_hint, null);
        assertEquals("Solved!", shadowOf(dialog()).getTitle());
    }

    @Test
    public void newGameAsksThenDealsAFreshPuzzleOfTheSameLevel() {
        MainActivity a = game(2);
        type(a);
        SudokuBoard played = a.gameView.board;
        menu(a, 0);
        assertEquals("New game", shadowOf(dialog()).getTitle());
        // Declining keeps the very same board object.
        press(BUTTON_NEGATIVE);
        assertSame(played, a.gameView.board);
        menu(a, 0);
        press(BUTTON_POSITIVE);
        SudokuBoard fresh = a.gameView.board;
        assertEquals(fresh.getFixedDigits(), fresh.getDigits());
        solveToTheEnd(a);
        // The Solved dialog's positive button deals another board at the same difficulty, again
        // with only its givens.
        press(BUTTON_POSITIVE); // NEW GAME
        assertNotSame(fresh, a.gameView.board);
        assertEquals(2, a.difficulty);
        assertEquals(a.gameView.board.getFixedDigits(), a.gameView.board.getDigits());
    }

    @Test
    public void restartClearsEntriesAndNotesButKeepsTheGivens() {
        MainActivity a = game(3);
        String fixed = a.gameView.board.getFixedDigits();
        Cell digit = type(a);
        // The pointer key switches to notes mode, so the second type() adds a note rather than a
        // digit.
        key(a, R.drawable.ic_pointer, null);
        Cell noted = type(a);
        assertTrue(digit.value != 0 && !noted.notes.isEmpty());
        menu(a, 1);
        assertEquals("Restart", shadowOf(dialog()).getTitle());
        press(BUTTON_POSITIVE);
        assertEquals(fixed, a.gameView.board.getDigits());
        assertTrue(cells(a).stream().allMatch(c -> c.notes.isEmpty()));
        // Restart also rewinds the move history to its start.
        assertEquals(0, a.gameView.board.historyIndex);
    }

    @Test
    public void solveAsksThenFillsTheBoardButReportsABoardWithoutSolution() {
        MainActivity a = game(5);
        String fixed = a.gameView.board.getFixedDigits();
        // The play key opens the same Solve question as menu item 2.
        key(a, R.drawable.ic_play, null);
        assertEquals("Solve", shadowOf(dialog()).getTitle());
        press(BUTTON_NEGATIVE);
        assertEquals(fixed, a.gameView.board.getDigits());
        menu(a, 2);
        press(BUTTON_POSITIVE);
        assertEquals(MainActivity.solve(fixed), a.gameView.board.getDigits());
        // typed on a blank board: row 0 holds 1-8 and column 8 a 9, so its last cell has no digit
        menu(a, 8);
        // Menu item 8 and then main menu item 3 give a blank board to type on, as the enter test
        // shows for item 3.
        tapMenu(a, 3);
        for (int i = 0; i < 8; i++) {
            put(a, i, "" + (i + 1));
        }
        put(a, 17, "9");
        String typed = a.gameView.board.getDigits();
        menu(a, 2);
        press(BUTTON_POSITIVE);
        assertEquals("This board has no solution", toast());
        assertEquals(typed, a.gameView.board.getDigits());
        // Cleared so the next assertion proves the solution page shows its own toast.
        ShadowToast.reset();
        menu(a, 3);
        assertEquals("This board has no solution", toast());
    }

    @Test
    public void solutionPageShowsGivensAsDigitsAndTheRestReadBack() {
        MainActivity a = game(1);
        menu(a, 3);
        // Read before solving, then compared with the solved board's letter grid: givens are bold
        // digits and every other cell shows the solution's digit as a letter.
        String page = page();
        menu(a, 2);
        press(BUTTON_POSITIVE);
        assertEquals(grid(a), page);
    }

    @Test
    public void eachOptionSwitchesIsStoredAndTakesEffectAtOnce() {
        MainActivity a = game(0);
        put(a, cells(a).stream().filter(c -> c.value == 0).findFirst().get().index, null);
        assertTrue("smart keypad: some digits off", digitsOff(a) > 0);
        // In the order of the options dialog's items, which are clicked by position below.
        BoolPreference[] options = {Settings2.isSmart, Settings2.showErrors, Settings2.showOptions, Settings2.showOpenSingles,
            Settings2.showSingles, Settings2.showSimilar, Settings2.highlightBlocks, Settings2.pencilMarks};
        boolean[] before = new boolean[options.length];
        menu(a, 4);
        AlertDialog dialog = dialog();
        for (int i = 0; i < options.length; i++) {
            before[i] = options[i].value;
            shadowOf(a.gameView).clearWasInvalidated();
            shadowOf(dialog).clickOnItem(i);
            idle();
            assertEquals(!before[i], options[i].value);
            // Read with the old value as default, so this holds only if the new value was written.
            assertEquals(!before[i], MainActivity.preferences.getBoolean(options[i].KEY, before[i]));
            // Every item but the smart keypad (0) and pencil marks (7) must redraw the board; the
            // flag is cleared before each click.
            assertTrue("board redrawn: " + i, i == 0 || i == 7 || shadowOf(a.gameView).wasInvalidated());
        }
        assertEquals("smart keypad off", 0, digitsOff(a));
        assertTrue("notes mode", ((CellAdapter) a.numberGrid.getAdapter()).showHighlight);
        // A new activity still sees every option switched.
        start();
        for (int i = 0; i < options.length; i++) {
            assertEquals(!before[i], options[i].value);
        }
    }

    static long digitsOff(MainActivity a) {
        // Keys with empty data are left out; a digit key counts as off when its flag is false.
        return List.of(((CellAdapter) a.numberGrid.getAdapter()).items).stream().filter(b -> !"".equals(b.data) && !b.flag).count();
    }

    @Test
    public void howToPlayShowsTheHelpPictureAndFullHelpOpensHelpActivity() {
        MainActivity a = game(0);
        menu(a, 5);
        assertEquals("How to Play", shadowOf(dialog()).getTitle());
        ImageView picture = (ImageView) shadowOf(dialog()).getView();
        assertEquals(R.drawable.sudoku_help, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The neutral button only closes; the positive one starts HelpActivity.
        press(BUTTON_NEUTRAL);
        assertNull(shadowOf(a).getNextStartedActivity());
        menu(a, 5);
        press(BUTTON_POSITIVE);
        assertEquals(HelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportCopiesSharesAndShowsTheBoardWhichImportsBack() {
        MainActivity a = game(4);
        type(a);
        String grid = a.gameView.board.toLetterGrid();
        menu(a, 7);
        assertEquals(grid, shadowOf(dialog()).getMessage().toString());
        press(BUTTON_POSITIVE); // COPY
        assertEquals(grid, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Board copied to Clipboard", toast());
        menu(a, 7);
        press(BUTTON_NEUTRAL); // SHARE
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text may carry a prefix but ends with the grid.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(grid));
        menu(a, 7);
        press(BUTTON_NEGATIVE); // SHOW
        assertEquals(grid.replace("\n", ""), page());
        // the copy, imported back from the game's menu, replaces the game in progress
        type(a);
        menu(a, 6);
        // A game with entries asks to replace it; the import test shows that a game not started
        // asks to load instead.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Replace"));
        press(BUTTON_POSITIVE);
        assertEquals("Import board", shadowOf(dialog()).getTitle());
        press(BUTTON_POSITIVE); // PLAY
        tapMenu(a, 0);
        assertEquals(-1, a.difficulty);
        // The entries come back as entries, not givens, since the letter grid matches, and the
        // imported game has difficulty -1 like an entered board.
        assertEquals(grid, a.gameView.board.toLetterGrid());
    }

    @Test
    public void importReadsTheClipboardAndTellsAnEmptyOrBoardlessOne() {
        MainActivity a = start();
        SudokuBoard before = a.gameView.board;
        // With the clipboard empty or holding no board, import only shows a toast and keeps the
        // same board object.
        a.getSystemService(ClipboardManager.class).clearPrimaryClip();
        tapMenu(a, 4);
        assertEquals("The clipboard is empty", toast());
        copy(a, "hello, no board here");
        tapMenu(a, 4);
        assertEquals("No board found in the clipboard", toast());
        assertSame(before, a.gameView.board);
        copy(a, PUZZLE);
        tapMenu(a, 4);
        press(BUTTON_POSITIVE);
        tapMenu(a, 0);
        assertEquals(PUZZLE, a.gameView.board.getFixedDigits());
        // solved, the Solved dialog's IMPORT loads a second board, given in short rows with dots
        solveToTheEnd(a);
        copy(a, "Sudoku:\n..9.\n.5\n");
        press(BUTTON_NEUTRAL);
        press(BUTTON_POSITIVE);
        tapMenu(a, 0);
        // Short rows are padded with empty cells to nine and missing rows are empty: "..9." and
        // ".5" put the 9 at index 2 and the 5 at index 10, and 70 dots fill the rest to 81.
        String second = "..9.......5" + ".".repeat(70);
        assertEquals(second, grid(a));
        // on a game not started the game's menu loads without asking to replace; SHOW shows it
        menu(a, 6);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Load"));
        // The Load is confirmed and SHOW is then chosen from the Import board dialog.
        press(BUTTON_POSITIVE);
        press(BUTTON_NEUTRAL);
        assertEquals(second, page());
    }

    @Test
    public void enterGivesABlankBoardToTypeAPuzzleInThenPlayOrSolve() {
        MainActivity a = start();
        tapMenu(a, 3);
        assertEquals(-1, a.difficulty);
        assertEquals("0".repeat(81), a.gameView.board.getDigits());
        put(a, 0, "5");
        put(a, 10, "7");
        put(a, 40, "1");
        // Cell 80 is only selected, so the hint fills it.
        put(a, 80, null);
        key(a, R.drawable.ic_hint, null);
        int hinted = cells(a).get(80).value;
        assertTrue(hinted > 0);
        menu(a, 2);
        press(BUTTON_POSITIVE);
        String solved = a.gameView.board.getDigits();
        // The solution is complete and free of conflicts, and it keeps both the typed digits and
        // the hinted one.
        assertFalse(solved.contains("0") || a.gameView.board.hasConflict());
        assertEquals("5" + hinted, "" + solved.charAt(0) + solved.charAt(80));
        assertEquals("71", "" + solved.charAt(10) + solved.charAt(40));
    }
}
