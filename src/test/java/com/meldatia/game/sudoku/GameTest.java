/*
 * Plays games as a player would, through Robolectric: each test reaches a new game of a level with
 * the menu helpers from MainActivityTest, then sends touch events to the board view and item
 * clicks to the keypad grid. It then checks the cells, the move history, the clock and the
 * end-of-game dialog. Every tap helper idles the main looper afterwards, so work queued by a click
 * runs before the next assertion. Settings2.isSmart and Settings2.showSingles are set through
 * their class, so a test that changes them changes shared state rather than something owned by its
 * own activity.
 */
package com.meldatia.game.sudoku;

import static com.meldatia.game.sudoku.MainActivityTest.start;
import static com.meldatia.game.sudoku.MainActivityTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.premium.Cell;
import app.premium.CellAdapter;
import app.premium.KeypadButton;
import app.premium.Settings2;
import app.premium.SudokuBoard;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A new game by level, and playing it with taps on the board and the keypad. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** Starts the app and a new game of the level from the menus. */
    public static MainActivity newGame(int level) {
        // Menu position 1 opens the level list, and in that list positions 0 to 6 are the levels
        // while 7 is BACK. So level must be 0 to 6 to land on the game screen: newGame(3) ends on
        // screen 3 with difficulty 3.
        MainActivity activity = start();
        tapMenu(activity, 1);
        tapMenu(activity, level);
        return activity;
    }

    /**
     * The one time value serves as both down time and event time, and meta state is 0. The event
     * goes straight to gameView, so x and y are in that view's own coordinates. It is recycled
     * after dispatch and must not be kept.
     */
    public static void touch(MainActivity activity, int action, float x, float y, long time) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        activity.gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the middle of the cell. */
    public static void tapCell(MainActivity activity, int index) {
        // The centre is worked out from cellSize alone, with no zoom or offset: index 22 gives
        // column 4 and row 2, so x = 4.5 and y = 2.5 cell sizes.
        float x = (index % 9) * activity.cellSize + activity.cellSize / 2f;
        float y = (index / 9) * activity.cellSize + activity.cellSize / 2f;
        long time = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, x, y, time);
        // The up comes 50 ms after the down, so the pair reads as one short press. The idle that
        // follows runs whatever the view posted in response.
        touch(activity, MotionEvent.ACTION_UP, x, y, time + 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the keypad button with the icon (a drawable id) or the digit label. */
    public static void tapKey(MainActivity activity, Object key) {
        // A key is matched by equals against value or data, so a drawable id must be passed as an
        // int (boxed to Integer) and a digit as a String label. The first matching button wins,
        // and its position is used as both position and id in the click.
        KeypadButton[] items = ((CellAdapter) activity.numberGrid.getAdapter()).items;
        for (int i = 0; i < items.length; i++) {
            if (key.equals(items[i].value) || key.equals(items[i].data)) {
                activity.numberGrid.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here makes a test stop at a key the keypad does not have, instead of tapping
        // nothing and failing later.
        throw new AssertionError("no key " + key);
    }

    public static Cell cell(MainActivity activity, int index) {
        // The list is indexed 0 to 80 in row-major order, which is the order tapCell's arithmetic
        // assumes.
        return ((ArrayList<Cell>) activity.gameView.board.cells).get(index);
    }

    public static int firstEmpty(MainActivity activity, int from) {
        // In getDigits a '0' marks an empty cell, so this returns -1 once no empty cell remains at
        // or after from. The loop in fillingTheBoardEndsTheGameAndOffersANewOne stops on that -1.
        String digits = activity.gameView.board.getDigits();
        return digits.indexOf('0', from);
    }

    public static String digitOf(MainActivity activity, int index) {
        // Returned as a String so it can be passed straight to tapKey as a digit label. It
        // requires a loaded puzzle, since solution is null after setDifficulty(-1).
        return "" + activity.solution.charAt(index);
    }

    @Test
    public void aNewGameLoadsAPuzzleOfTheLevelWithItsSolution() {
        MainActivity activity = newGame(3);
        SudokuBoard board = activity.gameView.board;
        // Screen 3 is the game screen, and the level is stored under DIFFICULTY_LEVEL.
        assertEquals(3, activity.screen);
        assertEquals(3, MainActivity.preferences.getInt("DIFFICULTY_LEVEL", -1));
        assertEquals("0:00", activity.clockView.getText().toString());
        assertEquals(activity.solution, MainActivity.solve(board.getFixedDigits()));
        // Removing the zeros from the fixed digits leaves one character per given, so the length
        // is the number of givens.
        int hard = board.getFixedDigits().replace("0", "").length();
        // Each setDifficulty call loads a new board, and the test expects fewer givens as the
        // level rises from 0 to 3 to 6.
        activity.setDifficulty(0);
        int beginner = activity.gameView.board.getFixedDigits().replace("0", "").length();
        activity.setDifficulty(6);
        int crazy = activity.gameView.board.getFixedDigits().replace("0", "").length();
        assertTrue(beginner > hard && hard > crazy);
        // A level of -1 is expected to clear the board to 81 zeros and drop the solution.
        activity.setDifficulty(-1);
        assertEquals("0".repeat(81), activity.gameView.board.getDigits());
        assertNull(activity.solution);
    }

    @Test
    public void aTapSelectsTheCellAndLightsItsRowColumnAndBox() {
        MainActivity activity = newGame(0);
        // Index 22 is row 2, column 4.
        tapCell(activity, 22);
        assertEquals(22, activity.gameView.board.selectedIndex);
        // The view is drawn into an offscreen bitmap of its own size so that single pixels can be
        // read back.
        Bitmap bitmap = Bitmap.createBitmap(activity.gameView.getWidth(), activity.gameView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.gameView.draw(new Canvas(bitmap));
        assertEquals(activity.skin.selectedBackground, colourAt(activity, bitmap, 22));
        // Cells 18 and 26 share row 2 with cell 22 but lie outside its box. The test takes 26
        // whenever 18 is a given and checks the related colour there.
        int peer = cell(activity, 18).given ? 26 : 18;
        assertEquals(activity.skin.relatedBackground, colourAt(activity, bitmap, peer));
        // Index 84 is past the last cell (80). Its point falls 9.5 cell sizes down, below the
        // grid, and that tap is expected to clear the selection to -1.
        tapCell(activity, 9 * 9 + 3);
        assertEquals(-1, activity.gameView.board.selectedIndex);
    }

    public static int colourAt(MainActivity activity, Bitmap bitmap, int index) {
        RectF rect = activity.gameView.boardRenderer.cellRect(cell(activity, index));
        // The sample is taken 2 px inside the top-left corner of the cell, off the grid line and
        // away from a digit in the middle.
        return bitmap.getPixel((int) rect.left + 2, (int) rect.top + 2);
    }

    @Test
    public void digitsGoIntoEmptyCellsAndTheSmartKeypadOffersCandidates() {
        MainActivity activity = newGame(0);
        int empty = firstEmpty(activity, 0);
        tapCell(activity, empty);
        String candidates = activity.gameView.board.getCandidates(empty);
        for (KeypadButton button : activity.keypad) {
            // Buttons with an empty label are skipped; every other button's flag must say whether
            // its digit is a candidate for the selected cell.
            if (!((String) button.data).isEmpty()) {
                assertEquals(candidates.contains((String) button.data), button.flag);
            }
        }
        tapKey(activity, digitOf(activity, empty));
        assertEquals(digitOf(activity, empty), "" + cell(activity, empty).value);
        // Replacing zeros with '.' leaves the first given as the first digit character, so indexOf
        // finds its position. For example, "00530…" becomes "..530…", the first given digit is
        // '5', and it is found at index 2.
        int given = activity.gameView.board.getFixedDigits().replace('0', '.').indexOf(activity.gameView.board.getFixedDigits().replace("0", "").charAt(0));
        Settings2.isSmart.setValue(false);
        tapCell(activity, given);
        int before = cell(activity, given).value;
        // The test taps a digit that differs from the given one (1, or 2 when the given is 1) and
        // expects the given to stay unchanged.
        tapKey(activity, before == 1 ? "2" : "1");
        assertEquals(before, cell(activity, given).value);
    }

    @Test
    public void notesModeWritesPencilMarksAndEraseClearsThem() {
        MainActivity activity = newGame(0);
        Settings2.isSmart.setValue(false);
        int empty = firstEmpty(activity, 0);
        tapCell(activity, empty);
        // The pointer key switches the keypad into notes mode, and the adapter then shows its
        // highlight.
        tapKey(activity, R.drawable.ic_pointer);
        assertTrue(((CellAdapter) activity.numberGrid.getAdapter()).showHighlight);
        tapKey(activity, "3");
        tapKey(activity, "7");
        // A second 3 removes the first, leaving only "7" as the note while the value stays 0.
        tapKey(activity, "3");
        assertEquals("7", cell(activity, empty).notes);
        assertEquals(0, cell(activity, empty).value);
        tapKey(activity, R.drawable.ic_clear);
        assertEquals("", cell(activity, empty).notes);
        // Tapping the pointer again leaves notes mode, so the 5 is entered as a value, which clear
        // then erases.
        tapKey(activity, R.drawable.ic_pointer);
        tapKey(activity, "5");
        tapKey(activity, R.drawable.ic_clear);
        assertEquals(0, cell(activity, empty).value);
    }

    @Test
    public void undoAndRedoStepThroughTheMoves() {
        MainActivity activity = newGame(1);
        Settings2.isSmart.setValue(false);
        int first = firstEmpty(activity, 0);
        // The second empty cell is searched from after the first, so the two moves go into
        // different cells.
        int second = firstEmpty(activity, first + 1);
        tapCell(activity, first);
        tapKey(activity, "4");
        tapCell(activity, second);
        tapKey(activity, "6");
        tapKey(activity, R.drawable.ic_undo);
        assertEquals(0, cell(activity, second).value);
        tapKey(activity, R.drawable.ic_undo);
        assertEquals(0, cell(activity, first).value);
        // nothing left to undo: the button is off and changes nothing
        tapKey(activity, R.drawable.ic_undo);
        assertEquals(0, activity.gameView.board.historyIndex);
        // A redo after undoing everything reapplies only the first move.
        tapKey(activity, R.drawable.ic_redo);
        assertEquals(4, cell(activity, first).value);
        assertEquals(0, cell(activity, second).value);
    }

    @Test
    public void aClashingDigitIsMarkedAsAConflict() {
        MainActivity activity = newGame(0);
        Settings2.isSmart.setValue(false);
        int empty = firstEmpty(activity, 0);
        // This is the index of the row's first cell: for example 12 / 9 * 9 = 9.
        int row = empty / 9 * 9;
        int clash = 0;
        for (int i = row; i < row + 9; i++) {
            // The loop keeps the largest given digit in the row, so entering it repeats a digit
            // the row already has.
            clash = Math.max(clash, cell(activity, i).given ? cell(activity, i).value : 0);
        }
        tapCell(activity, empty);
        tapKey(activity, "" + clash);
        assertTrue(cell(activity, empty).conflict);
        tapKey(activity, R.drawable.ic_clear);
        assertFalse(cell(activity, empty).conflict);
    }

    @Test
    public void aHintFillsTheSelectedCellFromTheSolution() {
        MainActivity activity = newGame(5);
        int empty = firstEmpty(activity, 0);
        tapCell(activity, empty);
        // The hint is expected to put the solution's digit into the selected cell and set its
        // changed flag.
        tapKey(activity, R.drawable.ic_hint);
        assertEquals(digitOf(activity, empty), "" + cell(activity, empty).value);
        assertTrue(cell(activity, empty).changed);
    }

    @Test
    public void withSinglesOnATapFillsACellWithOneCandidate() {
        MainActivity activity = newGame(0);
        Settings2.showSingles.setValue(true);
        SudokuBoard board = activity.gameView.board;
        int single = -1;
        // The scan stops at the first empty cell that has exactly one candidate.
        for (int i = 0; i < 81 && single < 0; i++) {
            single = cell(activity, i).value == 0 && board.getCandidates(i).length() == 1 ? i : -1;
        }
        String digit = board.getCandidates(single);
        tapCell(activity, single);
        assertEquals(digit, "" + cell(activity, single).value);
        // Filling the single on a tap is expected to count as one move in the history.
        assertEquals(1, board.historyIndex);
    }

    @Test
    public void fillingTheBoardEndsTheGameAndOffersANewOne() {
        MainActivity activity = newGame(2);
        Settings2.isSmart.setValue(false);
        // Sixty-five seconds pass on the game screen before any move, so the played time is
        // already over a minute when the board is full.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        for (int empty = firstEmpty(activity, 0); empty >= 0; empty = firstEmpty(activity, 0)) {
            tapCell(activity, empty);
            tapKey(activity, digitOf(activity, empty));
        }
        AlertDialog solved = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(activity.playedMillis >= 65000);
        // The message shows the played time as formatted by MainActivity.formatTime.
        assertEquals("You solved the puzzle in " + MainActivity.formatTime(activity.playedMillis) + ".", shadowOf(solved).getMessage().toString());
        String finished = activity.gameView.board.getDigits();
        // The positive button starts another game at the same level (2), on a board that differs
        // from the finished one.
        solved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.difficulty);
        assertNotEquals(finished, activity.gameView.board.getDigits());
    }

    @Test
    public void theClockCountsOnlyWhileTheGameShows() {
        MainActivity activity = newGame(0);
        // After 5.5 s the label shows whole seconds only, 0:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("0:05", activity.clockView.getText().toString());
        // Back goes to the main menu, and the 30 s spent there are not expected to add to the
        // clock. Menu position 0 (PLAY) then resumes, and after 8 s of play in all the label is
        // expected to read 0:07.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tapMenu(activity, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0:07", activity.clockView.getText().toString());
    }

    @Test
    public void eachMoveIsSavedAndPlayContinuesItAfterARestart() {
        MainActivity activity = newGame(4);
        Settings2.isSmart.setValue(false);
        int empty = firstEmpty(activity, 0);
        tapCell(activity, empty);
        // With isSmart off, any digit can go into the empty cell.
        tapKey(activity, "8");
        String board = activity.gameView.board.getDigits();
        // A second start builds a new activity that can only take the game from what was stored.
        // PLAY is then expected to restore the digits, the selection, the level and the solution.
        MainActivity restarted = start();
        tapMenu(restarted, 0);
        assertEquals(board, restarted.gameView.board.getDigits());
        assertEquals(empty, restarted.gameView.board.selectedIndex);
        assertEquals(4, restarted.difficulty);
        assertEquals(activity.solution, restarted.solution);
    }

    @Test
    public void aDoubleTapZoomsIntoTheBoxAndADragPans() {
        MainActivity activity = newGame(0);
        GameView view = activity.gameView;
        // This point lies in the middle of cell 43 (row 4, column 7).
        float x = activity.cellSize * 7.5f;
        float y = activity.cellSize * 4.5f;
        long time = SystemClock.uptimeMillis();
        // Two presses of 30 ms each, 100 ms apart, form the double tap that is expected to zoom to
        // maxZoom.
        for (int tap = 0; tap < 2; tap++) {
            touch(activity, MotionEvent.ACTION_DOWN, x, y, time + tap * 100);
            touch(activity, MotionEvent.ACTION_UP, x, y, time + tap * 100 + 30);
        }
        assertEquals(view.maxZoom, view.zoom, 0.001);
        float offsetX = view.offsetX;
        // The selection is cleared so the check below can tell whether the drag selected a cell.
        view.board.selectedIndex = -1;
        // The drag starts 1 s after the taps and moves 40 px along x, and offsetX is expected to
        // move by exactly 40.
        touch(activity, MotionEvent.ACTION_DOWN, x, y, time + 1000);
        touch(activity, MotionEvent.ACTION_MOVE, x + 40, y, time + 1050);
        touch(activity, MotionEvent.ACTION_UP, x + 40, y, time + 1100);
        assertEquals(offsetX + 40, view.offsetX, 0.001);
        // a drag is no tap, however short its last step
        assertEquals(-1, view.board.selectedIndex);
        time += 2000;
        // A second double tap 2 s later is expected to zoom back to minZoom and reset the offset
        // to 0.
        for (int tap = 0; tap < 2; tap++) {
            touch(activity, MotionEvent.ACTION_DOWN, x, y, time + tap * 100);
            touch(activity, MotionEvent.ACTION_UP, x, y, time + tap * 100 + 30);
        }
        assertEquals(view.minZoom, view.zoom, 0.001);
        assertEquals(0, view.offsetX, 0.001);
    }
}
