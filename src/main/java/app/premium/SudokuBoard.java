/*
 * Serves several unrelated jobs, picked by the kind each constructor sets, and reuses four general
 * fields for each job. For a Sudoku game it keeps a list of Cells, an undo list of deep-copied
 * snapshots with a pointer into it, and the selected index. Loading, editing and markConflicts
 * work on that list, and pushHistory, redo and snapshotBoard move between snapshots. With kind 4
 * the same fields form a growable ring buffer of timestamped values. Other kinds forward a scan
 * result, turn a consent reply into stored preferences and storage tasks, or send one log entry.
 */
package app.premium;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.C1_2;
import com.google.android.gms.internal.ads.Q3_2;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.po;
import com.meldatia.game.sudoku.ScanInputActivity;

import consent.ConsentException;
import consent.ConsentExecutors;
import consent.ConsentForm;
import consent.ConsentStorage;
import consent.StorageAction;
import consent.StorageListener;
import listeners.ResultListener;
import privacy.ConsentManager;
import recognition.RecognitionResult;
import styles.StyledAttributes;
import tasks.StorageTask;
import widget.IconLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SudokuBoard implements ResultListener {
    public int selectedIndex;
    public Object cells;
    public Object history;
    public int historyIndex;

    /**
     * Each constructor sets this; toString formats the cells only for kind 0.
     */
    public final int kind;

    /**
     * Scan callback job: keeps the activity, two ints handed on to BoardTask, and the bitmap that
     * detectNumbers works on.
     */
    public SudokuBoard(ScanInputActivity activity, int w, int h, Bitmap bmp) {
        this.kind = 1;
        this.history = activity;
        this.selectedIndex = w;
        this.historyIndex = h;
        this.cells = bmp;
    }

    @Override
    public void onBitmapLoaded(Object res) {
        int index = selectedIndex, guess = historyIndex;
        RecognitionResult result = (RecognitionResult) res;
        // The task runs on its own one-thread executor. shutdown lets it finish and then frees the
        // thread, while the view refresh and detectNumbers below go ahead on the calling thread
        // without waiting.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BoardTask(this, result, index, guess));
        executor.shutdown();
        ScanInputActivity activity = (ScanInputActivity) this.history;
        activity.gameView.invalidate();
        activity.detectNumbers((Bitmap) cells);
    }

    public SudokuBoard(boolean b) {
        kind = 0;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.selectedIndex);
                for (Cell cell : (ArrayList<Cell>) this.cells) {
                    stringBuilder.append(";");
                    stringBuilder.append(cell.toString());
                }
                return stringBuilder.toString();
            }
            default:
                return super.toString();
        }

    }

    /**
     * Groups the given indexes by their nonzero value and returns every index whose value occurs
     * more than once, ordered by digit. Example: indexes 10, 11, 12, 13 holding 5, 0, 5, 3 give
     * {5=[10,12], 3=[13]} and the result [10, 12].
     */
    public ArrayList findConflicts(ArrayList indexes) {
        HashMap digitToIndexes = new HashMap();
        for (int i = 0; i < indexes.size(); i++) {
            int index = (int) indexes.get(i);
            int value = ((Cell) (((ArrayList) (this.cells)).get(index))).value;
            if (value != 0) {
                if (!digitToIndexes.containsKey(value)) {
                    digitToIndexes.put(value, new ArrayList());
                }
                ((ArrayList) digitToIndexes.get(value)).add(index);
            }
        }

        ArrayList result = new ArrayList();
        for (int n = 1; n <= 9; n++) {
            if (digitToIndexes.containsKey(n)) {
                if (((ArrayList) digitToIndexes.get(n)).size() > 1) {
                    result.addAll((Collection) digitToIndexes.get(n));
                }
            }
        }
        return result;
    }

    /**
     * Ring of a fixed size with null entries and a count of zero.
     */
    public SudokuBoard(int historySize) {
        kind = 2;
        this.cells = new C1_2[historySize];
        this.historyIndex = 0;
    }

    /**
     * Returns null for -1. Otherwise it returns the digits 1–9 held by no filled peer in the
     * cell's row, column or box. The cell's own value is skipped, so it stays a candidate unless a
     * peer repeats it. Example: peers holding 1 and 2 in the row, 3 in the column and 9 in the box
     * give "45678". An empty string means no digit fits.
     */
    public String getCandidates(int selected) {
        if (selected == -1) return null;

        Cell targetCell = ((Cell) (((ArrayList) (this.cells)).get(selected)));

        ArrayList<Integer> row = new ArrayList<>();
        ArrayList<Integer> col = new ArrayList<>();
        ArrayList<Integer> box = new ArrayList<>();

        for (int i = 0; i < ((ArrayList) (this.cells)).size(); i++) {
            Cell sudokuCell = ((Cell) (((ArrayList) (this.cells)).get(i)));
            if (i == selected) continue;
            if (sudokuCell.value == 0) continue;

            if (sudokuCell.row == targetCell.row) row.add(sudokuCell.value);
            if (sudokuCell.column == targetCell.column) col.add(sudokuCell.value);
            if (sudokuCell.box == targetCell.box) box.add(sudokuCell.value);
        }
        StringBuilder candidates = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            if (row.contains(i)) continue;
            if (col.contains(i)) continue;
            if (box.contains(i)) continue;

            candidates.append(i);
        }
        return candidates.toString();
    }

    public String toLetterGrid() {
        StringBuilder builder = new StringBuilder();
        for (Cell cell : (ArrayList<Cell>) (this.cells)) {
            builder.append(cell.given ? (Object) cell.value : "" + ".ABCDEFGHI".charAt(cell.value));
            if (cell.column == 8) builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Needs at least 81 digit characters; a shorter string or a non-digit throws before any
     * snapshot is pushed. Nonzero digits become given cells, and the finished board is pushed as a
     * new undo step.
     */
    public void loadFromDigits(String digits) {
        ((ArrayList) (this.cells)).clear();

        int value;
        for (int i = 0; i < 81; i++) {
            value = Integer.parseInt("" + digits.charAt(i));
            ((ArrayList) (this.cells)).add(new Cell(i, value, value != 0));
        }
        this.pushHistory();
    }

    /**
     * Synchronized on the board, the same lock the ring-buffer methods take.
     */
    public synchronized int getHistoryIndex() {
        return this.historyIndex;
    }

    public boolean hasConflict() {
        for (Cell cell : (ArrayList<Cell>) (this.cells)) {
            if (cell.conflict) return true;
        }
        return false;
    }

    public void loadFromText(String sudokuData) {
        String normalized = sudokuData.toUpperCase(Locale.ROOT).replace("\r", "");
        if (normalized.contains("\n")) {
            String[] lines = normalized.split("\\n");
            // Each line shorter than nine is padded with '0', so a short row keeps the next row
            // aligned; longer lines pass unchanged. A single line that only ends in a newline
            // skips this step and just loses the newline below.
            if (lines.length > 1) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String line : lines) {
                    if (line.length() < 9) {
                        line = (line + "000000000").substring(0, 9);
                    }
                    stringBuilder.append(line);
                }
                normalized = stringBuilder.toString();
            }
        }
        normalized = normalized.replace("\n", "");
        String filler = ".................................................................................";
        // Padding with '.' and then cutting to 81 fixes the length; the next line turns the dots
        // and all other stray characters into '0'.
        String base81 = (normalized + filler).substring(0, 81);
        base81 = base81.replaceAll("[^0-9A-I]", "0");

        ((ArrayList) (this.cells)).clear();
        for (int i = 0; i < 81; i++) {
            char c = base81.charAt(i);
            String s = "" + c;
            int value = 0;
            boolean given = false;
            if (Character.isDigit(c)) {
                value = Integer.parseInt(s);
                given = value != 0;
            } else if ("ABCDEFGHI".contains(s)) {
                value = "ABCDEFGHI".indexOf(s) + 1;
            }
            ((ArrayList) (this.cells)).add(new Cell(i, value, given));
        }
        this.pushHistory();
    }

    /**
     * Works like getDigits but writes '0' for every non-given cell, so only the puzzle's clues
     * remain.
     */
    public String getFixedDigits() {
        StringBuilder builder = new StringBuilder();
        for (Cell cell : (ArrayList<Cell>) (this.cells)) {
            builder.append(cell.given ? cell.value : "0");
        }
        return builder.toString();
    }

    /**
     * True when the cell is empty, has exactly one candidate, and is the only empty cell in at
     * least one of its row, column or box. It relies on candidates refreshed by markConflicts.
     */
    public boolean hasSingleCandidate(final int index) {
        final Cell target = (Cell) ((ArrayList) (this.cells)).get(index);
        if (target.value != 0) return false;
        if (target.candidates.length() != 1) return false;

        boolean uniqueRow = true;
        boolean uniqueColumn = true;
        boolean uniqueBox = true;

        for (int i = 0; i < ((ArrayList) (this.cells)).size(); i++) {
            if (i == index) continue;
            Cell sudokuCell = ((Cell) (((ArrayList) (this.cells)).get(i)));
            if (sudokuCell.value != 0) continue;
            if (sudokuCell.row == target.row) uniqueRow = false;
            if (sudokuCell.column == target.column) uniqueColumn = false;
            if (sudokuCell.box == target.box) uniqueBox = false;
        }
        return uniqueRow || uniqueColumn || uniqueBox;
    }

    public String getDigits() {
        final StringBuilder builder = new StringBuilder();
        for (Cell cell : (ArrayList<Cell>) (this.cells)) builder.append(cell.value);
        return builder.toString();
    }

    /**
     * Moves forward only when a later snapshot exists. cells is then rebuilt from that snapshot,
     * with the current changed cells laid over it.
     */
    public void redo() {
        if (this.historyIndex < ((ArrayList) (this.history)).size() - 1) {
            this.historyIndex++;
            if (this.historyIndex < ((ArrayList) (this.history)).size()) this.cells = this.snapshotBoard();
        }
    }

    /**
     * Returns null when history is empty. Otherwise it clones the snapshot at historyIndex and, at
     * each cell's own index, puts in every cell of the live list marked changed. Clones restart
     * their candidates, so markConflicts has to run before candidates are read.
     */
    public ArrayList snapshotBoard() {
        if (((ArrayList) (this.history)).isEmpty()) return null;
        ArrayList snapshot = new ArrayList();
        for (Cell sudokuCell : (ArrayList<Cell>) ((ArrayList) (this.history)).get(this.historyIndex))
            snapshot.add(sudokuCell.clone());
        for (Cell sudokuCell : (ArrayList<Cell>) (this.cells)) {
            if (sudokuCell.changed) {
                snapshot.set(sudokuCell.index, sudokuCell.clone());
            }
        }
        return snapshot;
    }

    /**
     * Touches only value and given; conflicts, candidates and history stay as they were until
     * markConflicts or pushHistory runs.
     */
    public void setCell(int index, int value, boolean given) {
        ((Cell) (((ArrayList) (this.cells)).get(index))).value = value;
        ((Cell) (((ArrayList) (this.cells)).get(index))).given = given;
    }

    public Cell getSelectedCell() {
        // -1 means no selection.
        return this.selectedIndex == -1 ? null : ((Cell) (((ArrayList) (this.cells)).get(this.selectedIndex)));
    }

    /**
     * Collects cells that are neither given nor changed; value is not looked at.
     */
    public ArrayList getEmptyCellIndexes() {
        ArrayList<Integer> empties = new ArrayList<>();
        for (int i = 0; i < ((ArrayList) (this.cells)).size(); i++)
            if (!((Cell) (((ArrayList) (this.cells)).get(i))).given && !((Cell) (((ArrayList) (this.cells)).get(i))).changed) empties.add(i);
        return empties;
    }

    /**
     * Builds a new list that takes cells in the order of the given indexes and renumbers them 0,
     * 1, 2…, so row, column and box follow the new position. Only value, given and notes carry
     * over; conflict and changed reset, and candidates restart.
     */
    public void reorderCells(int[] selected) {
        final ArrayList<Cell> cells = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            final Cell cell = ((ArrayList<Cell>) (this.cells)).get(selected[i]);
            final Cell newSudokuCell = new Cell(i, cell.value, cell.given);
            newSudokuCell.notes = cell.notes;
            cells.add(newSudokuCell);
        }
        this.cells = cells;
    }

    /**
     * Drops any redo steps after the pointer, appends a deep copy of the cells and moves the
     * pointer to that copy. Example: five snapshots with the pointer at 2 after two undos shrink
     * to three, then grow to four with the pointer at 3. A pointer of -1, as on a new board, skips
     * the trim.
     */
    public void pushHistory() {
        // Remove tail if player changed course from undo
        if (this.historyIndex > -1 && this.historyIndex < ((ArrayList) this.history).size() - 1)
            ((ArrayList) this.history).subList(this.historyIndex + 1, ((ArrayList) this.history).size()).clear();

        ArrayList snapshot = new ArrayList();
        for (Cell cell : (ArrayList<Cell>) (this.cells)) snapshot.add(cell.clone());

        ((List) this.history).add(snapshot);
        this.historyIndex = ((ArrayList) this.history).size() - 1;
    }

    /**
     * Clears every flag, then gathers duplicate indexes from each of the nine rows, columns and
     * boxes; the LinkedHashSet keeps a cell found in several units only once. A second pass
     * refreshes each cell's candidates and also flags any cell left with none.
     */
    public void markConflicts() {
        for (Cell cell : (ArrayList<Cell>) (this.cells)) cell.conflict = false;

        Set<Integer> c = new LinkedHashSet<>();
        for (int i = 0; i < 9; i++) {
            ArrayList row = new ArrayList();
            for (int j = 0; j < ((ArrayList) this.cells).size(); j++)
                if (((Cell) (((ArrayList) this.cells).get(j))).row == i) row.add(j);
            c.addAll(findConflicts(row));

            ArrayList col = new ArrayList();
            for (int j = 0; j < ((ArrayList) this.cells).size(); j++)
                if (((Cell) (((ArrayList) this.cells).get(j))).column == i) col.add(j);
            c.addAll(findConflicts(col));

            ArrayList box = new ArrayList();
            for (int j = 0; j < ((ArrayList) this.cells).size(); j++)
                if (((Cell) (((ArrayList) this.cells).get(j))).box == i) box.add(j);
            c.addAll(findConflicts(box));
        }

        for (int i : new ArrayList<>(c)) ((Cell) (((ArrayList) this.cells).get(i))).conflict = true;

        for (Cell cell : (ArrayList<Cell>) (this.cells)) {
            cell.candidates = getCandidates(cell.index);
            if (cell.candidates == null || cell.candidates.length() != 0) continue;
            cell.conflict = true;
        }
    }

    /**
     * Consent job (kind 7). The reply's status is written to preferences as a misconfiguration
     * flag before any check, so the flag is stored even when the method then throws. Status 2–4
     * sets selectedIndex to 3, 5 sets it to 2 and 6 sets it to 1; any other status throws. Form
     * status 2 sets historyIndex to 3, 3 sets it to 2, and any other throws. The method then
     * stores the info set and starts a write or clear task for each storage action of type 2 or 3.
     * It returns the two codes with the form, which is null when the reply has no form id.
     */
    public com.google.android.material.datepicker.l_2 applyConsentResponse() {
        try {
            po response = (po) this.history;
            int status = response.d;
            boolean misconfigured = status == 8;
            ConsentManager manager = (ConsentManager) this.cells;
            ((ConsentStorage) manager.storage).preferences.edit().putBoolean("is_pub_misconfigured", misconfigured).apply();
            int statusIndex = status - 1;
            if (status == 0) {
                throw null;
            }
            switch (statusIndex) {
                case 1:
                case 2:
                case 3:
                    selectedIndex = 3;
                    break;
                case 4:
                    selectedIndex = 2;
                    break;
                case 5:
                    selectedIndex = 1;
                    break;
                case 6:
                    throw new ConsentException("Invalid response from server: ".concat(String.valueOf(response.c)), 1);
                case 7:
                    throw new ConsentException("Publisher misconfiguration: ".concat(String.valueOf(response.c)), 3);
                default:
                    throw new ConsentException("Invalid response from server.", 1);
            }
            int formStatus = response.e;
            int formStatusIndex = formStatus - 1;
            if (formStatus == 0) {
                throw null;
            }
            if (formStatusIndex != 1) {
                if (formStatusIndex != 2) {
                    throw new ConsentException("Invalid response from server.", 1);
                }
                historyIndex = 2;
            } else {
                historyIndex = 3;
            }
            String formId = response.a;
            ConsentForm form = formId == null ? null : new ConsentForm(response.b, formId);
            HashSet storedInfo = new HashSet<>((List) response.f);
            ((ConsentStorage) manager.storage).preferences.edit().putStringSet("stored_info", storedInfo).apply();
            for (StorageAction action : (List<StorageAction>) response.g) {
                int type = action.operation;
                int typeIndex = type - 1;
                if (type == 0) {
                    throw null;
                }
                String operation;
                if (typeIndex != 0) {
                    if (typeIndex == 1) {
                        operation = "write";
                    } else if (typeIndex == 2) {
                        operation = "clear";
                    } else {
                        operation = null;
                    }
                } else {
                    operation = null;
                }
                if (operation != null) {
                    String key = action.key;
                    StorageListener[] listeners = {(ConsentManager) manager.listener};
                    ConsentExecutors executors = (ConsentExecutors) manager.executors;
                    StorageTask task = new StorageTask(operation, key, listeners);
                    executors.executor.execute(task);
                }
            }
            return new com.google.android.material.datepicker.l_2(selectedIndex, historyIndex, form);
        } catch (Throwable thrown) {
            // Every failure, including ConsentException, leaves unchanged without a throws clause
            // on this method.
            throw sneakyThrow(thrown);
        }
    }

    // Timestamped ring buffer: cells holds the timestamps, history the values,
    // selectedIndex the head and historyIndex the size.
    public synchronized Object pollFirst() {
        // Returns null when the buffer is empty, otherwise removes and returns the oldest value.
        if (historyIndex == 0) {
            return null;
        }
        return popFirst();
    }

    /**
     * Pops every entry whose timestamp is at or before the given one and returns the newest of
     * them, or null if none qualifies. The test subtracts the two times instead of comparing them
     * directly.
     */
    public synchronized Object pollUntil(long timestamp) {
        Object value = null;
        while (historyIndex > 0 && timestamp - ((long[]) cells)[this.selectedIndex] >= 0L) {
            value = popFirst();
        }
        return value;
    }

    /**
     * Log job (kind 5): when the logger's flag b is set, it hands over the stored bytes and the
     * two ints, then makes two further calls. A RemoteException is logged and dropped.
     */
    public synchronized void sendLog() {
        try {
            gv logger = (gv) this.history;
            if (logger.b) {
                logger.a.u2((byte[]) cells);
                ((gv) this.history).a.M0(selectedIndex);
                ((gv) this.history).a.y(historyIndex);
                ((gv) this.history).a.L2();
                ((gv) this.history).a.c();
                return;
            }
            return;
        } catch (RemoteException e) {
            Log.d("GASS", "Clearcut log failed", e);
            return;
        }
    }

    /**
     * Appends a value stamped with the given time. A time no later than the newest stored one
     * first clears the buffer, so stored times always rise from head to tail.
     */
    public synchronized void add(long timestamp, Object value) {
        int size = this.historyIndex;
        if (size > 0) {
            int last = (this.selectedIndex + size - 1) % ((Object[]) this.history).length;
            if (timestamp <= ((long[]) cells)[last]) {
                clear();
            }
        }
        int length = ((Object[]) this.history).length;
        // When the buffer is full, capacity doubles and the entries are copied oldest first, so
        // head becomes 0. Example: capacity 4 with head 2 copies slots 2–3 to 0–1 and slots 0–1 to
        // 2–3.
        if (this.historyIndex >= length) {
            int newLength = length + length;
            long[] newTimestamps = new long[newLength];
            Object[] newValues = new Object[newLength];
            int head = this.selectedIndex;
            int tailLength = length - head;
            System.arraycopy((long[]) cells, head, newTimestamps, 0, tailLength);
            System.arraycopy((Object[]) this.history, this.selectedIndex, newValues, 0, tailLength);
            int wrapped = this.selectedIndex;
            if (wrapped > 0) {
                System.arraycopy((long[]) cells, 0, newTimestamps, tailLength, wrapped);
                System.arraycopy((Object[]) this.history, 0, newValues, tailLength, this.selectedIndex);
            }
            cells = newTimestamps;
            this.history = newValues;
            this.selectedIndex = 0;
        }
        int start = this.selectedIndex;
        int count = this.historyIndex;
        Object[] values = (Object[]) this.history;
        // The free slot sits size places after the head, wrapping around the array.
        int slot = (start + count) % values.length;
        ((long[]) cells)[slot] = timestamp;
        values[slot] = value;
        this.historyIndex = count + 1;
    }

    public synchronized void clear() {
        selectedIndex = 0;
        historyIndex = 0;
        // Only the values are nulled, which releases them; the old timestamps stay but lie outside
        // the live range.
        Arrays.fill((Object[]) history, null);
    }

    /**
     * Callers must check for an empty buffer first. In this class only pollFirst and pollUntil
     * call it, and both hold the lock.
     */
    public Object popFirst() {
        com.google.android.gms.internal.ads.J_2.b0(historyIndex > 0);
        Object[] values = (Object[]) this.history;
        int head = this.selectedIndex;
        Object value = values[head];
        // Nulling the slot lets the removed value be collected.
        values[head] = null;
        this.selectedIndex = (head + 1) % values.length;
        historyIndex--;
        return value;
    }

    public SudokuBoard(int selectedIndex, ArrayList cells, int historyIndex, Q3_2 history) {
        kind = 3;
        this.selectedIndex = selectedIndex;
        this.cells = cells;
        this.historyIndex = historyIndex;
        this.history = history;
    }

    public SudokuBoard(gv logger, byte[] data) {
        kind = 5;
        this.history = logger;
        this.cells = data;
    }

    /**
     * Consent job: holds the manager and the reply. The two codes start at 0 and 1 until
     * applyConsentResponse replaces them.
     */
    public SudokuBoard(ConsentManager manager, po response) {
        kind = 7;
        selectedIndex = 0;
        historyIndex = 1;
        this.cells = manager;
        this.history = response;
    }

    /**
     * Kind 4 makes an empty ring buffer of capacity 10. Any other kind makes an empty 81-cell
     * board and pushes one snapshot, so historyIndex becomes 0; selectedIndex -1 means no
     * selection.
     */
    public SudokuBoard(int kind, byte tag) {
        this.kind = kind;
        switch (kind) {
            case 4:
                cells = new long[10];
                history = new Object[10];
                return;
            default:
                selectedIndex = -1;
                history = new ArrayList<>();
                historyIndex = -1;
                selectedIndex = -1;
                cells = new ArrayList<>();
                for (int index = 0; index < 81; index++) {
                    ((ArrayList) cells).add(new Cell(index, 0, false));
                }
                pushHistory();
                return;
        }
    }

    /**
     * Layout job (kind 6): an empty SparseArray, plus two resource ids read from the styled
     * attributes, each 0 when unset.
     */
    public SudokuBoard(IconLayout layout, StyledAttributes attributes) {
        kind = 6;
        cells = new SparseArray<>();
        this.history = layout;
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        selectedIndex = typedArray.getResourceId(28, 0);
        this.historyIndex = typedArray.getResourceId(52, 0);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throwable pass unchanged. Returning RuntimeException lets
        // callers write throw sneakyThrow(...) so their code is seen to end.
        throw (T) thrown;
    }
}
