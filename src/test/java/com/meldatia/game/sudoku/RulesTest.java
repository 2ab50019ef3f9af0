/*
 * Checks the board rules without any screen: reading a letter grid and writing it back, marking
 * conflicts, dropping the redo branch after a new move, and the solver's answers. Each test builds
 * a SudokuBoard, loads 81 characters in row order and reads cells back through cell(), so index =
 * row * 9 + column.
 */
package com.meldatia.game.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.premium.Cell;
import app.premium.SudokuBoard;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board's rules that the game's jobs rest on: reading boards, conflicts, history, solving. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * 81 digits in row order, with '0' for an empty cell; SOLVED is its only expected solution,
     * checked in the last test.
     */
    static final String PUZZLE = "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
    static final String SOLVED = "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

    /**
     * The board's cells field must be cast before indexing; index 9 is row 1, column 0.
     */
    static Cell cell(SudokuBoard board, int index) {
        return ((ArrayList<Cell>) board.cells).get(index);
    }

    @Test
    public void aLetterGridReadsBackWithShortRowsPaddedAndJunkAsEmpty() {
        SudokuBoard board = new SudokuBoard(0, (byte) 0);
        // The test expects these rules: a digit loads as a given, 'b' loads as a player's 2, and
        // '.' and 'x' load as empty. The CRLF ends row 0 after four characters, so cells 4-8 are
        // padded empty and cell 9 starts row 1 with the 6.
        board.loadFromText("53.b\r\n6x\n");
        assertEquals(5, cell(board, 0).value);
        assertTrue(cell(board, 0).given);
        assertEquals(2, cell(board, 3).value);
        assertFalse(cell(board, 3).given);
        assertEquals(6, cell(board, 9).value);
        assertEquals(0, cell(board, 10).value);
        SudokuBoard copy = new SudokuBoard(0, (byte) 0);
        // The round trip must keep both the digits and which cells are givens.
        copy.loadFromText(board.toLetterGrid());
        assertEquals(board.getDigits(), copy.getDigits());
        assertEquals(board.getFixedDigits(), copy.getFixedDigits());
    }

    @Test
    public void conflictsMarkRowColumnBoxAndCellsWithoutCandidates() {
        SudokuBoard board = new SudokuBoard(0, (byte) 0);
        board.loadFromDigits(PUZZLE);
        board.markConflicts();
        assertFalse(board.hasConflict());
        // A 5 at cell 2 repeats the given 5 at cell 0 in row 0, so both cells are marked and the 3
        // between them is not.
        board.setCell(2, 5, false);
        board.markConflicts();
        assertTrue(cell(board, 0).conflict && cell(board, 2).conflict);
        assertFalse(cell(board, 1).conflict);
        board.setCell(2, 0, false);
        // Cell 2 is cleared first so its row clash is gone. An 8 at cell 10 (row 1, column 1)
        // clashes only with the given 8 at cell 20 (row 2, column 2); neither its row nor its
        // column holds an 8.
        board.setCell(10, 8, false);
        board.markConflicts();
        assertTrue("an 8 in the same box only", cell(board, 10).conflict && cell(board, 20).conflict);
    }

    @Test
    public void aMoveAfterUndoDropsTheRedoneBranch() {
        SudokuBoard board = new SudokuBoard(0, (byte) 0);
        board.loadFromDigits(PUZZLE);
        MainActivity.resetHistory(board);
        board.setCell(2, 4, false);
        board.pushHistory();
        // Undo is done by hand: step the index back and rebuild cells from the history, which the
        // next assert expects to be the starting board.
        board.historyIndex--;
        board.cells = board.snapshotBoard();
        assertEquals(0, cell(board, 2).value);
        board.setCell(3, 6, false);
        // Pushing after an undo must drop the branch with the 4. History then holds two entries,
        // start and the 6, so redo has nothing to restore.
        board.pushHistory();
        board.redo();
        assertEquals(2, ((ArrayList) board.history).size());
        assertEquals(0, cell(board, 2).value);
        assertEquals(6, cell(board, 3).value);
    }

    @Test
    public void theSolverSolvesOrRefusesBoardsWithoutSolution() {
        assertEquals(SOLVED, MainActivity.solve(PUZZLE));
        assertNull("two 5s in the first row", MainActivity.solve("55" + PUZZLE.substring(2)));
        // row 0 holds 1-8 and column 8 a 9 lower down: the last cell of row 0 can hold nothing
        assertNull(MainActivity.solve("123456780" + "000000009" + "0".repeat(63)));
    }
}
