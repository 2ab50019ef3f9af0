/*
 * Runs the whole game on one activity: setScreen switches between the menus and the board by
 * toggling view visibility. onCreate fixes the orientation from preferences, sizes the views,
 * restores the saved game and opens the main menu. A keypad tap goes to keypadClicked, which edits
 * the selected cell; onMoveMade then pushes history, saves, and checks whether the board matches
 * its solution. The solution comes from the puzzle line, or from solve() when it is unknown, and
 * is cached in solution. The clock is the trio playedMillis, clockStart and clockRunning, which
 * updateClock alone advances; call it whenever the screen or the resumed state changes.
 */
package com.meldatia.game.sudoku;

import app.premium.AdActivity;
import app.premium.BillingListener;
import app.premium.BoardAdapterUpdater;
import app.premium.BoardDialogListener;
import app.premium.BoardLayout;
import app.premium.BoolPreference;
import app.premium.Cell;
import app.premium.CellAdapter;
import app.premium.ConsentChecker;
import app.premium.DeferredUiAction;
import app.premium.DialogActionListener;
import app.premium.Difficulty;
import app.premium.InterstitialLoadCallback;
import app.premium.KeypadButton;
import app.premium.MainMenuItemClickListener;
import app.premium.OnNumberItemClickListener;
import app.premium.Settings2;
import app.premium.ShareBoardListener;
import app.premium.SudokuBoard;
import app.premium.SudokuSolver;
import app.premium.TargetRef;
import app.premium.Theme;

import app.shared.TaggedHolder;

import ads.AdRequestWrapper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import billing.BillingClientImpl;
import billingcore.BillingResult;

import com.android.billingclient.api.Purchase;

import interstitial.AdLoader;

import privacy.ConsentManager;

import schema.AdRequestBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The app's one screen: the main menu (screen 0), the difficulty menu (1), the skins menu (2) and
 * the game (3).
 */
public class MainActivity extends AdActivity {
    /**
     * Assigned in onCreate before anything reads it; being static, it holds whatever the most
     * recently created activity assigned.
     */
    public static SharedPreferences preferences;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once a second by updateClock while the clock runs, and removed whenever it stops.
     */
    public final DeferredUiAction clockAction = new DeferredUiAction(this, 2);

    /**
     * Nine entries for the 3x3 menu grid, index-aligned with mainMenuIcons; entry 6 is filled in
     * onCreate with the orientation to switch to.
     */
    public final String[] mainMenuLabels = {"PLAY", "NEW GAME", "SCAN", "ENTER", "IMPORT", "SKINS", "", "HELP", "EXIT"};
    public final int[] mainMenuIcons = {R.drawable.ic_play, R.drawable.ic_new, R.drawable.ic_camera, R.drawable.ic_pointer, R.drawable.ic_import, R.drawable.ic_palette, R.drawable.ic_orientation, R.drawable.ic_help, R.drawable.feedback};
    /**
     * Seven level names plus BACK, filled in onCreate; difficultyIcons has the same eight entries.
     */
    public final String[] difficultyLabels = new String[8];
    public final int[] difficultyIcons = {R.drawable.ic_new, R.drawable.ic_new, R.drawable.ic_new, R.drawable.ic_new, R.drawable.ic_new, R.drawable.ic_new, R.drawable.ic_new, R.drawable.ic_undo};
    /**
     * Six skin names, then PLAY and BACK, filled in onCreate to match skinIcons.
     */
    public final String[] skinLabels = new String[8];
    public final int[] skinIcons = {R.drawable.ic_palette, R.drawable.ic_palette, R.drawable.ic_palette, R.drawable.ic_palette, R.drawable.ic_palette, R.drawable.ic_palette, R.drawable.ic_play, R.drawable.ic_undo};

    public int screen;
    /**
     * 0 to 6 for a level's puzzle; -1 for a board from outside that has no stored solution.
     */
    public int difficulty;
    /**
     * 81 digits in row order, or null while unknown or when the board has no solution.
     */
    public String solution;
    public int cellSize;
    public int menuCellWidth;
    public int menuCellHeight;
    public int keypadCellSize;
    public Theme skin;
    public GameView gameView;
    public MiniGameView miniGameView;
    public GridView menuGrid;
    public GridView numberGrid;
    public View rootView;
    public TextView clockView;
    public KeypadButton[] keypad;
    public ActivityResultLauncher pickLauncher;
    /**
     * Time played before the stretch that began at clockStart; updateClock folds that stretch in.
     */
    public long playedMillis;
    public long clockStart;
    public boolean clockRunning;
    /**
     * True between onResume and onPause; the clock runs only while this is set and screen is 3.
     */
    public boolean resumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The same preferences are also kept in the inherited prefs field.
        prefs = preferences;
        // the orientation is chosen before super.onCreate, as HelpActivity does
        AdActivity.isLandscape = preferences.getBoolean("IS_LANDSCAPE", false);
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupActivity();

        rootView = findViewById(R.id.root);
        adContainer = findViewById(R.id.adView);
        gameView = findViewById(R.id.gameView);
        miniGameView = findViewById(R.id.miniGameView);
        menuGrid = findViewById(R.id.menuGrid);
        numberGrid = findViewById(R.id.numberGrid);
        clockView = findViewById(R.id.clock);
        // The label names the orientation the button switches to, not the current one.
        mainMenuLabels[6] = isLandscape ? "PORTRAIT" : "LANDSCAPE";
        // Fixed counts: Difficulty.LEVELS must hold at least 7 levels and Theme.themes at least 6
        // skins, or these loops throw.
        for (int i = 0; i < 7; i++) {
            difficultyLabels[i] = Difficulty.LEVELS[i].name;
        }
        difficultyLabels[7] = "BACK";
        for (int i = 0; i < 6; i++) {
            skinLabels[i] = Theme.themes[i].name;
        }
        skinLabels[6] = "PLAY";
        skinLabels[7] = "BACK";
        // Must run before restoreSavedPuzzle and setScreen, because refreshNumberGrid sizes the
        // keypad with keypadCellSize, which is set here.
        layoutViews();

        gameView.setImageClickedListener(new TargetRef(this));
        menuGrid.setNumColumns(3);
        menuGrid.setOnItemClickListener(new MainMenuItemClickListener(this));
        numberGrid.setOnItemClickListener(new OnNumberItemClickListener(this, 0));
        pickLauncher = new ActivityResultLauncher(this, 1);
        // A saved game overwrites this with SAVED_DIFFICULTY in restoreSavedPuzzle.
        difficulty = preferences.getInt("DIFFICULTY_LEVEL", 0);
        restoreSavedPuzzle();
        setScreen(0);

        billingClient = new BillingClientImpl(this, this);
        billingClient.startConnection(new BillingListener(this));
        ConsentManager.loadAndShowConsentFormIfRequired(this, error -> new ConsentChecker(this).check(error));
        new TaggedHolder(this, 0, preferences).requestReviewIfEligible();
    }

    /**
     * Sizes the board, the preview, the menu and the keypad for the screen: in landscape the keypad
     * and the menu stand beside the board, in portrait below it.
     */
    public final void layoutViews() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int clock = (int) (40 * metrics.density);
        int width = metrics.widthPixels;
        // the banner and the clock take their room first
        int height = metrics.heightPixels - createAdSize().getHeight(this) - clock;
        // In landscape the board fills the height. In portrait it is at most the width, while a
        // quarter of the width in height is kept below it: width 1080, height 2000 gives min(1080,
        // 1730) = 1080.
        int boardSide = isLandscape ? height : Math.min(width, height - width / 4);
        ((LinearLayout) findViewById(R.id.content)).setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        gameView.boardRenderer = new BoardLayout(this, boardSide);
        cellSize = gameView.boardRenderer.cellSize;
        ScanInputActivity.setViewSize(gameView, gameView.boardRenderer.boardSize, gameView.boardRenderer.boardSize);
        ScanInputActivity.setViewSize(miniGameView, boardSide / 2, boardSide / 2);
        int columns = isLandscape ? 6 : 8;
        // In portrait, 8 keys share the width (1080 / 8 = 135 px). In landscape, 6 keys share what
        // the board and clock leave, capped at a third of the board side so three rows never
        // outgrow it.
        keypadCellSize = isLandscape ? Math.min((width - boardSide - clock) / columns, boardSide / 3) : width / columns;
        numberGrid.setNumColumns(columns);
        numberGrid.setColumnWidth(keypadCellSize);
        // Two rows of keys in portrait and three in landscape.
        ScanInputActivity.setViewSize(numberGrid, keypadCellSize * columns, keypadCellSize * (isLandscape ? 3 : 2));
        // In landscape the menu shares the width with the half-size preview; in portrait it spans
        // the full width in three columns.
        menuCellWidth = isLandscape ? (width - boardSide / 2) / 3 : width / 3;
        // In portrait the cells are at most square and four rows fit below the preview; in
        // landscape a cell is a quarter of the height.
        menuCellHeight = isLandscape ? height / 4 : Math.min(menuCellWidth, (height - boardSide / 2) / 4);
        menuGrid.setColumnWidth(menuCellWidth);
        // The menu always shows 3 columns by 3 rows.
        ScanInputActivity.setViewSize(menuGrid, menuCellWidth * 3, menuCellHeight * 3);
    }

    /**
     * Shows a screen: the game with its clock and keypad, or a menu under a preview of the board.
     */
    public final void setScreen(int screen) {
        this.screen = screen;
        boolean game = screen == 3;
        gameView.setVisibility(game ? View.VISIBLE : View.GONE);
        numberGrid.setVisibility(game ? View.VISIBLE : View.GONE);
        // INVISIBLE, not GONE, so the clock row keeps its room and the layout does not shift
        // between the menus and the game.
        clockView.setVisibility(game ? View.VISIBLE : View.INVISIBLE);
        miniGameView.setVisibility(game ? View.GONE : View.VISIBLE);
        menuGrid.setVisibility(game ? View.GONE : View.VISIBLE);
        refreshBoard();
        if (game) {
            findViewById(R.id.footer).setVisibility(View.GONE);
        } else {
            // The highlighted entry is the current level on screen 1 and the current skin on
            // screen 2; -1 highlights nothing, which also happens for a board from outside
            // (difficulty -1).
            int selected = screen == 1 ? difficulty : screen == 2 ? skinIndex() : -1;
            runOnUiThread(new BoardAdapterUpdater(this, selected, screen));
        }
        // Recomputes clockRunning for the new screen, so leaving the game stops the clock and
        // returning starts it.
        updateClock();
        saveGame();
    }

    /**
     * Matches by identity against Theme.themes; returns -1 when the current skin is not one of
     * them.
     */
    public final int skinIndex() {
        for (int i = 0; i < Theme.themes.length; i++) {
            if (Theme.themes[i] == skin) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts a new game of the level (0 to 6) from the puzzles in assets/puzzles.txt, or, for -1, a
     * blank board that gets its puzzle from outside.
     */
    public final void setDifficulty(int level) {
        difficulty = level;
        // A fresh board each time; for -1 it stays blank, gets no history reset and no stored
        // level, and receives its digits from the caller afterwards.
        SudokuBoard board = new SudokuBoard(0, (byte) 0);
        solution = null;
        if (level >= 0) {
            preferences.edit().putInt("DIFFICULTY_LEVEL", level).apply();
            String puzzle = randomPuzzle(level);
            // The solution is read from the full puzzle line, before its letters are blanked.
            solution = new Difficulty(puzzle).toDigits();
            // In a puzzle line the digits are givens and the letters A-I stand for the hidden
            // digits 1-9, so turning the letters into 0 leaves only the givens on the board.
            board.loadFromDigits(puzzle.replaceAll("[A-I]", "0"));
            resetHistory(board);
        }
        board.markConflicts();
        gameView.board = board;
        // The zoom and pan of the previous game do not carry over.
        gameView.zoom = gameView.minZoom;
        gameView.offsetX = gameView.offsetY = 0;
        playedMillis = 0;
        clockStart = SystemClock.elapsedRealtime();
        refreshBoard();
        updateClock();
        saveGame();
        // An interstitial is considered only for a level's game, and only once isAdDue allows it.
        if (level >= 0 && isAdDue()) {
            showInterstitial();
        }
    }

    public final String randomPuzzle(int level) {
        ArrayList<String> puzzles = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("puzzles.txt")))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // A line is "<level> <puzzle>", and substring(2) assumes a one-character level,
                // which holds for 0 to 6. A level with no lines leaves the list empty, and
                // nextInt(0) then throws.
                if (line.startsWith(level + " ")) {
                    puzzles.add(line.substring(2));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("puzzles.txt cannot be read", e);
        }
        return puzzles.get(new Random().nextInt(puzzles.size()));
    }

    /** The board's loaded state becomes the first entry of its history, so undo stops there. */
    public static void resetHistory(SudokuBoard board) {
        ((ArrayList) board.history).clear();
        // The index is set to -1 before the push, so after it the loaded state is entry 0, which
        // the undo button can never go past (it needs historyIndex > 0).
        board.historyIndex = -1;
        board.pushHistory();
    }

    public final void showInterstitial() {
        // An indeterminate dialog that cannot be cancelled stays up while the ad loads; the
        // callback receives the start time.
        progressDialog = ProgressDialog.show(this, "Loading", "Please wait...", true, false);
        AdLoader.load(this, "ca-app-pub-0000000000000000/0000000001", new AdRequestWrapper(new AdRequestBuilder(4)), new InterstitialLoadCallback(this, System.currentTimeMillis()));
    }

    /**
     * Takes the stored skin's colours and redraws the board, the preview and the keypad.
     */
    public final void refreshBoard() {
        // The skin is read from preferences on every refresh, so a choice made on the skins menu
        // takes effect on the next redraw.
        applyTheme();
        // The preview draws the same board object as the game view.
        miniGameView.board = gameView.board;
        gameView.invalidate();
        miniGameView.invalidate();
        refreshNumberGrid();
    }

    public final void applyTheme() {
        skin = Theme.byName(preferences.getString("SKIN", null));
        gameView.palette = skin;
        gameView.invalidate();
        rootView.setBackgroundColor(skin.background);
        clockView.setTextColor(skin.fixedText);
    }

    /**
     * Rebuilds the keypad: with IS_SMART only the selected cell's candidates are enabled; in notes
     * mode the notes toggle is lit and the digits shrink.
     */
    public final void refreshNumberGrid() {
        Cell cell = gameView.board.getSelectedCell();
        // Null leaves every digit enabled; candidates are looked up only for a selected cell that
        // is not a given.
        String allowed = Settings2.isSmart.value && cell != null && !cell.given ? gameView.board.getCandidates(cell.index) : null;
        keypad = KeypadButton.createKeypadButtons(allowed, isLandscape ? 3 : 1);
        // The flags are set before the adapter is built, so the new keypad already shows them.
        updateHintButtons();
        numberGrid.setAdapter(new CellAdapter(this, keypad, keypadCellSize, keypadCellSize, 0, skin, Settings2.pencilMarks.value));
    }

    /** Undo, redo and hint are enabled only when they can do something. */
    public final void updateHintButtons() {
        SudokuBoard board = gameView.board;
        Cell cell = board.getSelectedCell();
        for (KeypadButton button : keypad) {
            if (button.value == R.drawable.ic_undo) {
                // The flags follow the history position: with 5 entries, index 0 disables undo and
                // index 4 disables redo.
                button.flag = board.historyIndex > 0;
            } else if (button.value == R.drawable.ic_redo) {
                button.flag = board.historyIndex < ((ArrayList) board.history).size() - 1;
            } else if (button.value == R.drawable.ic_hint) {
                // A hint needs a selected cell that is still empty.
                button.flag = cell != null && cell.value == 0;
            }
        }
    }

    public final void keypadClicked(KeypadButton button) {
        SudokuBoard board = gameView.board;
        Cell cell = board.getSelectedCell();
        // Disabled buttons do nothing, including digits that the smart keypad rules out.
        if (!button.flag) {
            return;
        }
        if (button.value == R.drawable.ic_pointer) {
            Settings2.pencilMarks.setValue(!Settings2.pencilMarks.value);
        } else if (button.value == R.drawable.ic_undo || button.value == R.drawable.ic_redo) {
            if (button.value == R.drawable.ic_redo) {
                board.redo();
            } else {
                // Undo moves the index back and rebuilds the cells from board.snapshotBoard();
                // neither undo nor redo goes through onMoveMade, so neither pushes a new history
                // entry.
                board.historyIndex--;
                board.cells = board.snapshotBoard();
            }
            board.markConflicts();
            saveGame();
        } else if (button.value == R.drawable.ic_menu) {
            showGameMenu();
        } else if (button.value == R.drawable.ic_play) {
            confirm("Solve", "Fill the board with its solution?", 0);
        } else if (button.value == R.drawable.ic_help) {
            new DeferredUiAction(this, 1).run();
        } else if (button.value == R.drawable.ic_palette) {
            setScreen(2);
        } else if (cell != null && !cell.given) {
            if (button.value == R.drawable.ic_hint) {
                if (ensureSolution() == null) {
                    showMessage("This board has no solution");
                    return;
                }
                // The digit is copied from the solution at the cell's index; changed marks the
                // cell as hinted, which solveBoard(true) keeps.
                cell.value = solution.charAt(cell.index) - '0';
                cell.changed = true;
            } else if (button.value == R.drawable.ic_clear) {
                // The first clear erases the digit, and a clear on an empty cell erases its notes.
                if (cell.value != 0) {
                    cell.value = 0;
                } else {
                    cell.notes = "";
                }
            } else if (Settings2.pencilMarks.value) {
                String digit = (String) button.data;
                // Toggles one note: notes "137" with digit 3 become "17", and digit 5 gives
                // "1375".
                cell.notes = cell.notes.contains(digit) ? cell.notes.replace(digit, "") : cell.notes + digit;
            } else {
                cell.value = Integer.parseInt((String) button.data);
            }
            board.markConflicts();
            onMoveMade();
        }
        // Runs for every enabled key, so setting toggles are redrawn as well.
        refreshBoard();
    }

    /**
     * After each move: the board goes into the history and is saved; a board that holds its
     * solution ends the game.
     */
    public final void onMoveMade() {
        SudokuBoard board = gameView.board;
        board.pushHistory();
        // Folds in the time played before the check, so the solved message shows the final time.
        updateClock();
        saveGame();
        refreshNumberGrid();
        // Full boards only; a full board that differs from the solution gets no message, and a
        // board with no solution never matches null.
        if (!board.getDigits().contains("0") && board.getDigits().equals(ensureSolution())) {
            clockRunning = false;
            handler.removeCallbacks(clockAction);
            new AlertDialog.Builder(this).setTitle("Solved!").setMessage("You solved the puzzle in " + formatTime(playedMillis) + ".").setPositiveButton("NEW GAME", new DialogActionListener(this, 6)).setNeutralButton("IMPORT", new DialogActionListener(this, 3)).setNegativeButton("CLOSE", null).show();
        }
    }

    /** The solution, computed from the givens (or, on a board with none, its digits) when unknown. */
    public final String ensureSolution() {
        SudokuBoard board = gameView.board;
        if (solution == null) {
            String fixed = board.getFixedDigits();
            // With no givens at all, for example a hand-entered board, the current digits are
            // solved instead. A null result is not cached, so the next call tries again.
            solution = solve(fixed.replace("0", "").isEmpty() ? board.getDigits() : fixed);
        }
        return solution;
    }

    /** The 81 digits of the grid's solution, or null where the grid has none. */
    public static String solve(String digits) {
        SudokuBoard check = new SudokuBoard(0, (byte) 0);
        check.loadFromDigits(digits);
        check.markConflicts();
        // A grid whose digits already clash is rejected before any search.
        if (check.hasConflict()) {
            return null;
        }
        int[][] grid = SudokuSolver.parseGrid(digits);
        int[][] options = new int[9][9];
        int filled = 0;
        for (int[] row : options) {
            // Every cell starts with all candidates; filled cells are then set to none and
            // counted.
            Arrays.fill(row, SudokuSolver.MASK);
        }
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (grid[row][col] != 0) {
                    options[row][col] = 0;
                    filled++;
                }
                SudokuSolver.eliminate(grid, options, row, col);
            }
        }
        // The solver reports how many cells it filled; fewer than 81 means no complete solution
        // was found.
        if (SudokuSolver.solve(grid, options, filled) < 81) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int[] row : grid) {
            for (int value : row) {
                result.append(value);
            }
        }
        return result.toString();
    }

    /** Fills the board with the solution of its givens; a board with no solution is reported. */
    public final void solveBoard(boolean keepHints) {
        SudokuBoard board = gameView.board;
        if (ensureSolution() == null) {
            showMessage("This board has no solution");
            return;
        }
        for (Cell cell : (ArrayList<Cell>) board.cells) {
            // Givens are never overwritten; with keepHints, hinted cells also keep their digits.
            if (!cell.given && !(keepHints && cell.changed)) {
                cell.value = solution.charAt(cell.index) - '0';
            }
        }
        board.markConflicts();
        board.pushHistory();
        saveGame();
        refreshBoard();
    }

    /** Restart: the entered digits and notes go, the givens stay. */
    public final void onDialogConfirm() {
        SudokuBoard board = gameView.board;
        // Reloading from the given digits alone drops every entered digit and note.
        board.loadFromDigits(board.getFixedDigits());
        resetHistory(board);
        board.markConflicts();
        playedMillis = 0;
        clockStart = SystemClock.elapsedRealtime();
        updateClock();
        saveGame();
        refreshBoard();
    }

    public final void updateClock() {
        long now = SystemClock.elapsedRealtime();
        if (clockRunning) {
            // Folds the running stretch in: clockStart 10000 and now 13500 add 3500 ms.
            playedMillis += now - clockStart;
        }
        clockStart = now;
        // The clock runs only on the game screen while the activity is resumed.
        clockRunning = screen == 3 && resumed;
        clockView.setText(formatTime(playedMillis));
        // Removed before posting, so at most one tick is ever pending.
        handler.removeCallbacks(clockAction);
        if (clockRunning) {
            handler.postDelayed(clockAction, 1000);
        }
    }

    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // 125000 ms is 125 s, shown as "2:05"; Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Saves the game, once there is one: a level's puzzle or a board from outside. */
    public final void saveGame() {
        // With no solution and a level set, there is no game yet to save; a board from outside
        // (difficulty -1) is saved even though its solution is null.
        if (solution == null && difficulty != -1) {
            return;
        }
        preferences.edit().putString("SAVED_BOARD", gameView.board.toString()).putString("SAVED_SOLUTION", solution).putInt("SAVED_DIFFICULTY", difficulty).putLong("SAVED_TIME", playedMillis).apply();
    }

    /** Loads the saved game, written by SudokuBoard.toString(); false when none is saved. */
    public final boolean restoreSavedPuzzle() {
        String saved = preferences.getString("SAVED_BOARD", null);
        if (saved == null) {
            return false;
        }
        // Part 0 is the selected index and each later part is one cell. Fields 0 and 1 are
        // integers, 2 and 5 are Y/N flags for given and changed, 3 holds the notes, and field 4 is
        // not read.
        String[] parts = saved.split(";");
        SudokuBoard board = new SudokuBoard(0, (byte) 0);
        ArrayList<Cell> cells = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            // The -1 limit keeps empty trailing fields, so a cell with no notes still has its
            // fields 3 to 5.
            String[] fields = parts[i].split(",", -1);
            Cell cell = new Cell(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[2].equals("Y"));
            cell.notes = fields[3];
            cell.changed = fields[5].equals("Y");
            cells.add(cell);
        }
        board.cells = cells;
        board.selectedIndex = Integer.parseInt(parts[0]);
        // The restored state becomes the first history entry, so undo cannot go back before it.
        resetHistory(board);
        board.markConflicts();
        gameView.board = board;
        solution = preferences.getString("SAVED_SOLUTION", null);
        difficulty = preferences.getInt("SAVED_DIFFICULTY", 0);
        playedMillis = preferences.getLong("SAVED_TIME", 0);
        refreshBoard();
        return true;
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Shows a board (81 cells, or a letter grid) as a page: givens bold, the other digits read back from their letters. */
    public final void showHtmlPage(String board) {
        // Whitespace is removed first, so a grid of nine lines reads as 81 cells; cells past 81
        // are ignored.
        String cells = board.replaceAll("\\s", "");
        StringBuilder html = new StringBuilder("<html><body><table border='1' style='border-collapse:collapse;font-size:20px'>");
        for (int i = 0; i < 81 && i < cells.length(); i++) {
            char c = cells.charAt(i);
            html.append(i % 9 == 0 ? "<tr>" : "").append("<td align='center' width='28'>");
            if (Character.isDigit(c) && c != '0') {
                html.append("<b>").append(c).append("</b>");
            } else if (c >= 'A' && c <= 'I') {
                // A letter shows as its digit: 'C' - 'A' + 1 = 3. A 0, a dot or a lowercase letter
                // leaves the cell blank.
                html.append("<font color='blue'>").append(c - 'A' + 1).append("</font>");
            }
            html.append("</td>").append(i % 9 == 8 ? "</tr>" : "");
        }
        WebView page = new WebView(this);
        page.loadDataWithBaseURL(null, html.append("</table></body></html>").toString(), "text/html", "utf-8", null);
        new AlertDialog.Builder(this).setTitle("Sudoku").setView(page).setNegativeButton("CLOSE", null).show();
    }

    /**
     * Reads a board from the clipboard: the lines made only of digits, A-I and dots, such as an
     * exported board; an empty clipboard or text with no board changes nothing.
     */
    public final void importFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // coerceToText also turns a non-text item, such as a uri, into text.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(this);
        if (text == null || text.toString().trim().isEmpty()) {
            showMessage("The clipboard is empty");
            return;
        }
        StringBuilder board = new StringBuilder();
        for (String line : text.toString().split("\n")) {
            // Keeps only lines made entirely of digits, letters A-I in either case and dots;
            // headings and other text are dropped.
            if (line.trim().matches("[0-9A-Ia-i.]+")) {
                board.append(line.trim()).append("\n");
            }
        }
        // (?s) lets the pattern match across newlines; at least one non-zero digit or letter must
        // be present, so a grid of only zeros and dots is rejected.
        if (!board.toString().matches("(?s).*[1-9A-Ia-i].*")) {
            showMessage("No board found in the clipboard");
            return;
        }
        SudokuBoard parsed = new SudokuBoard(0, (byte) 0);
        parsed.loadFromText(board.toString());
        // The parsed board is shown as a letter grid, and that normalized text is what PLAY and
        // SHOW receive.
        String grid = parsed.toLetterGrid();
        new AlertDialog.Builder(this).setTitle("Import board").setMessage(grid).setPositiveButton("PLAY", new BoardDialogListener(this, grid, 1)).setNeutralButton("SHOW", new BoardDialogListener(this, grid, 2)).setNegativeButton("CANCEL", null).show();
    }

    public final void confirm(String title, String message, int mode) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("YES", new DialogActionListener(this, mode)).setNegativeButton("NO", null).show();
    }

    public final void showGameMenu() {
        String[] items = {"New game", "Restart", "Solve", "Solution", "Options", "How to play", "Import", "Export", "Main menu"};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            switch (which) {
                case 0: confirm("New game", "Start a new game of this level?", 6); break;
                case 1: confirm("Restart", "Clear all entries and start again?", 7); break;
                case 2: confirm("Solve", "Fill the board with its solution?", 0); break;
                case 3:
                    if (ensureSolution() == null) {
                        showMessage("This board has no solution");
                    } else {
                        // Once the solution is known, the dialog action of mode 4 runs directly,
                        // without another confirmation.
                        new DialogActionListener(this, 4).onClick(dialog, which);
                    }
                    break;
                case 4: showOptions(); break;
                case 5: new DeferredUiAction(this, 1).run(); break;
                // Mode 1, with the warning, once moves have been made (historyIndex > 0);
                // otherwise mode 2.
                case 6: confirm("Import", gameView.board.historyIndex > 0 ? "Replace your game in progress with the board in the clipboard?" : "Load the board in the clipboard?", gameView.board.historyIndex > 0 ? 1 : 2); break;
                case 7: showExport(); break;
                default: setScreen(0);
            }
        }).show();
    }

    public final void showOptions() {
        // Index-aligned with labels and checked: the tapped row's index selects the preference
        // that changes.
        final BoolPreference[] options = {Settings2.isSmart, Settings2.showErrors, Settings2.showOptions, Settings2.showOpenSingles, Settings2.showSingles, Settings2.showSimilar, Settings2.highlightBlocks, Settings2.pencilMarks};
        String[] labels = {"Smart keypad", "Show errors", "Show candidates", "Fill open singles", "Fill singles", "Highlight same digits", "Highlight row, column and box", "Notes mode"};
        boolean[] checked = new boolean[options.length];
        for (int i = 0; i < options.length; i++) {
            checked[i] = options[i].value;
        }
        new AlertDialog.Builder(this).setTitle("Options").setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> {
            // The preference changes as soon as the box is ticked; the DeferredUiAction of kind 0
            // then runs on the UI thread.
            options[which].setValue(isChecked);
            runOnUiThread(new DeferredUiAction(this, 0));
        }).setPositiveButton("CLOSE", null).show();
    }

    public final void showExport() {
        String board = gameView.board.toLetterGrid();
        new AlertDialog.Builder(this).setTitle("Export board").setMessage(board).setPositiveButton("COPY", new BoardDialogListener(this, board, 0)).setNeutralButton("SHARE", new ShareBoardListener(this, "Sudoku board", board)).setNegativeButton("SHOW", new BoardDialogListener(this, board, 2)).show();
    }

    public final void openHelp() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the scan's board: a new outside game, its solution computed when needed
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // setDifficulty(-1) gives a blank board with no solution and a reset clock before the
            // scanned digits are loaded.
            setDifficulty(-1);
            gameView.board.loadFromDigits(data.getStringExtra("SUDOKU_BOARD"));
            resetHistory(gameView.board);
            gameView.board.markConflicts();
            setScreen(3);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        handlePurchaseResult(billingResult, purchases);
    }

    @Override
    public final void onBackPressed() {
        if (screen == 0) {
            finish();
        } else {
            // Every screen except the main menu goes back to it on back.
            setScreen(0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // resumed is set first so updateClock restarts the clock from now; time spent paused is
        // never counted.
        updateClock();
    }

    @Override
    public final void onPause() {
        // Cleared before updateClock so the running stretch is folded in and the clock stops; the
        // saved game then holds the up-to-date time.
        resumed = false;
        updateClock();
        saveGame();
        super.onPause();
    }
}
