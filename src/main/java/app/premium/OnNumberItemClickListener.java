package app.premium;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.sudoku.MainActivity;
import com.meldatia.game.sudoku.R;
import com.meldatia.game.sudoku.ScanInputActivity;

/**
 * Keypad taps: mode 0 is the game's keypad on a MainActivity, mode 1 the scan pad on a
 * ScanInputActivity. A button is told by its icon, a digit by its label.
 */
public final class OnNumberItemClickListener implements AdapterView.OnItemClickListener {
    public final Object activity;
    public final int mode;

    public OnNumberItemClickListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both pads use a CellAdapter; any other adapter fails the cast.
        if (mode == 1) {
            scanPadClicked(((CellAdapter) parent.getAdapter()).items[position]);
        } else {
            ((MainActivity) activity).keypadClicked(((CellAdapter) parent.getAdapter()).items[position]);
        }
    }

    public void scanPadClicked(KeypadButton button) {
        ScanInputActivity scan = (ScanInputActivity) activity;
        SudokuBoard board = scan.gameView.gameModel;
        // May be null; then only close and check do anything.
        Cell cell = board.getSelectedCell();
        // Icon buttons are told apart by drawable id, so their place on the pad does not matter.
        if (button.value == R.drawable.ic_close) {
            scan.confirmDiscard();
        } else if (button.value == R.drawable.ic_check) {
            // The 81 digits go back under SUDOKU_BOARD; MainActivity reads them for request code
            // 1.
            scan.setResult(Activity.RESULT_OK, new Intent().putExtra("SUDOKU_BOARD", board.getDigits()));
            scan.finish();
        } else if (cell != null) {
            // the clear icon has no label and erases the cell
            int digit = button.value == R.drawable.ic_clear ? 0 : Integer.parseInt((String) button.data);
            // The third argument is true for an entered digit and false for an erased cell.
            board.setCell(cell.index, digit, digit != 0);
            board.markConflicts();
            scan.gameView.invalidate();
        }
    }
}
