package app.premium;

import java.util.Arrays;

public abstract class SudokuSolver {

    /**
     * Index 0 holds the sign bit and indices 1..9 hold one bit per digit, so MASKS[digit] is the
     * candidate bit for that digit.
     */
    public static final int[] MASKS = { 0x80000000, 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80, 0x100};
    /**
     * The sum of all masks, the nine digit bits 0x1FF plus the sign bit. Adding ints wraps, so the
     * result is negative.
     */
    public static final int MASK = sum(MASKS);

    private static int sum(int[] array) {
        int sum = 0;
        for (int k = 0, l = array.length; k < l; k++)
            sum += array[k];
        return sum;
    }

    /**
     * Reads 81 characters row by row, one decimal digit per cell. A shorter string throws
     * StringIndexOutOfBounds, and a non-digit throws NumberFormatException.
     */
    public static int[][] parseGrid(String s) {
        int[][] a = new int[9][9];
        for (int i = 0, k = 0; i < 9; i++)
            for (int j = 0; j < 9; j++, k++)
                a[i][j] = Integer.parseInt(s.charAt(k) + "");
        return a;
    }

    /**
     * Makes a deep copy of the nine rows, so the search can change a copy without touching the
     * caller's grid.
     */
    public static final int[][] copyGrid(int[][] sudoku) {
        return new int[][] {
            Arrays.copyOf(sudoku[0], 9), Arrays.copyOf(sudoku[1], 9), Arrays.copyOf(sudoku[2], 9),
            Arrays.copyOf(sudoku[3], 9), Arrays.copyOf(sudoku[4], 9), Arrays.copyOf(sudoku[5], 9), 
            Arrays.copyOf(sudoku[6], 9), Arrays.copyOf(sudoku[7], 9), Arrays.copyOf(sudoku[8], 9)};
    }

    /**
     * Clears the digit now at [row][col] from the candidates of its column, row and box. For an
     * empty cell the mask is MASKS[0], so only the sign bit is cleared.
     */
    public static final void eliminate(int[][] sudoku, int[][] options, int row, int col) {
        int bits = ~MASKS[sudoku[row][col]];  // eliminate the digit at [row][col] from all other cells in affected regions

        // 1. eliminate the value from the column
        for (int i = 0; i < 9; i++)
            options[i][col] &= bits;

        // 2. eliminate the value from the row
        int[] cells = options[row];
        for (int c = 0; c < 9; c++)
            cells[c] &= bits;

        // 3. eliminate the value from the remaining cells of the 3x3 box
        int r1, r2, c1 = 0, c2 = 0;
        // Finds the other two rows of the same box. For example, row 4 gives rows 3 and 5.
        switch (row) {
            case 0: case 3: case 6: r1 = row + 1; r2 = row + 2; break;
            case 1: case 4: case 7: r1 = row - 1; r2 = row + 1; break;
            case 2: case 5: case 8: r1 = row - 2; r2 = row - 1; break;
            default:                r1 = 0;       r2 = 0;       break;
        }
        switch (col) {
            case 0: case 3: case 6: c1 = col + 1; c2 = col + 2; break;
            case 1: case 4: case 7: c1 = col - 1; c2 = col + 1; break;
            case 2: case 5: case 8: c1 = col - 2; c2 = col - 1; break;
            default:                c2 = 0;                     break;
        }
        // The row and column passes already cleared the other five box cells, so only the four
        // diagonal neighbours are left.
        int[] row1 = options[r1];
        int[] row2 = options[r2];
        row1[c1] &= bits;
        row1[c2] &= bits;
        row2[c1] &= bits;
        row2[c2] &= bits;
    }

    /**
     * Order matters: options[row][col] is cleared before eliminate reads sudoku[row][col], so the
     * cell loses every candidate.
     */
    public static final void place(int[][] sudoku, int[][] options, int value, int row, int col) {
        sudoku[row][col] = value;   // place the value in the cell
        options[row][col] = 0;      // clear possible values from that cell
        eliminate(sudoku, options, row, col);
    }

    /**
     * old is the number of filled cells. The result is 81 when the grid is solved; a smaller value
     * means no solution was found from here.
     */
    public static final int solve(int[][] sudoku, int[][] options, int old) {
        int empty;
        int previous = 0;
        while ( true ) {
            // Repeat the logical passes while a round fills more than three cells
            // and the number of filled cells stays between 11 and 67.
            if (old - previous <= 3 || old >= 68 || old <= 10) break;
            previous = old;
            // 1. naked singles (cells with a single candidate)
            empty = 0;
            int value;
            for (int i = 0; i < 9; i++) {
                int[] cellOptions = options[i];
                for (int j = 0; j < 9; j++) {
                    value = cellOptions[j];
                    int bitCount = 0, index = 0, number = value;
                    // Counts the set bits by clearing the lowest one on each turn. A negative
                    // value, meaning the sign bit is set, counts as zero.
                    while (number > 0) {
                        number &= number - 1;
                        bitCount++;
                    }
                    if (bitCount == 1) {
                        // Shifts until the value is empty. A single bit 1<<(d-1) gives index d,
                        // which is the digit.
                        while (value > 0) {
                            value >>= 1;
                            index++;
                        }
                        place(sudoku, options, index, i, j);
                        empty++;
                    }
                }
            }

            old += empty;
            // 2. hidden singles (3x3 box)
            empty = 0;
            // 	2a. outer loop
            for (int row = 0; row < 9; row += 3)
                for (int col = 0; col < 9; col += 3)
                    // 	2b. inner loop (iterate through the digits for the current 3x3 box)
                    for (int digit = 1; digit <= 9; digit++) {
                        value = MASKS[digit];
                        // 	2c. look for the only cell of the box that can hold the digit
                        int r = -1, c = -1;
                        // r is -1 when the digit fits no cell or more than one cell. Only a single
                        // cell leads to a placement.
                        search:
                        for (int i = row, max1 = row + 3; i < max1; i++)
                            for (int j = col, max2 = col + 3; j < max2; j++)
                                if ((options[i][j] & value) > 0)
                                    if (r < 0) {
                                        r = i;
                                        c = j;
                                    }
                                    else {
                                        r = -1;
                                        break search;
                                    }
                        if ( r >= 0 ) {
                            place(sudoku, options, digit, r, c);
                            empty++;
                        }
                    }
            old += empty;
            // 3. hidden singles (rows and columns)
            empty = 0;
            for (int digit = 1; digit <= 9; digit++) {
                value = MASKS[digit];
                // 	3a. rows
                for (int i = 0, max1 = 9; i < max1; i++) {
                    // condition becomes false once a second cell is found. If no cell is found, r
                    // stays -1, so nothing is placed.
                    int r = -1;
                    boolean condition = true;
                    for (int j = 0; j < 9; j++)
                        if ( (options[i][j] & value) > 0 )
                            if ( r < 0 )
                                r = j;
                            else {
                                r = -1;
                                condition = false;
                                break;
                            }
                    if (condition)
                        if ( r >= 0 ) {
                            place(sudoku, options, digit, i, r);
                            empty++;
                        }
                }
                // 	3b. columns
                for (int j = 0, max1 = 9; j < max1; j++) {
                    int c = -1;
                    boolean condition = true;
                    for (int i = 0; i < 9; i++)
                        if ( (options[i][j] & value) > 0 )
                            if ( c < 0 )
                                c = i;
                            else {
                                c = -1;
                                condition = false;
                                break;
                            }
                    if (condition)
                        if  ( c >= 0 ) {
                            place(sudoku, options, digit, c, j);
                            empty++;
                        }
                    
                }
            }
            old += empty;
            // 4. box/line elimination: a digit confined to one row or column of a box
            //    is removed from that row or column outside the box
            for (int digit = 1; digit <= 9; digit++) {
                value = MASKS[digit];
                for (int row = 0; row < 9; row += 3)
                    for (int col = 0; col < 9; col += 3) {
                        // -1 means no cell yet and -2 means several rows or columns. Only a value
                        // of 0 or more shows the digit is confined to one row or column.
                        int r = -1, c = -1;
                        for (int i = row, max1 = row + 3; i < max1; i++)
                            for (int j = col, max2 = col + 3; j < max2; j++)
                                if ( (options[i][j] & value) > 0 ) {
                                    // -2 marks a digit spread over several rows (columns)
                                    if ( r == -1 )
                                        r = i;
                                    else if ( r != i )
                                        r = -2;
                                    if ( c == -1 )
                                        c = j;
                                    else if ( c != j )
                                        c = -2;
                                }
                        if ( r >= 0 ) {
                            int[] permission = options[r];
                            // not within 3x3 block -> remove digit as a candidate value
                            for (int i = 0; i < col; i++) permission[i] &= ~value;
                            for (int i = col + 3; i < 9; i++) permission[i] &= ~value;
                        }
                        if ( c >= 0 ) {
                            // not within 3x3 block -> remove digit as a candidate value
                            for (int i = 0; i < row; i++) options[i][c] &= ~value;
                            for (int i = row + 3; i < 9; i++) options[i][c] &= ~value;
                        }
                    }
            }
        }

        // Depth-first search, used only when the logical passes left empty cells.
        if ( old < 81 ) {
            // finally, solve with a depth-first search on the first empty cell
            int[][] solution = null;
            search:
            for (int i = 0; i < 9; i++) {
                int[] cellOptions = options[i], optionRow = sudoku[i];
                
                for (int j = 0; j < 9; j++)
                    if ( optionRow[j] == 0 ) {
                        // Each attempt works on copies, so a failed branch leaves sudoku and
                        // options unchanged.
                        for (int digit = 1; digit <= 9; digit++)
                            if ( (cellOptions[j] & MASKS[digit]) > 0 ) {
                                // try placing the value
                                int[][] attempt = copyGrid(sudoku);
                                int[][] candidates = copyGrid(options);
                                place(attempt, candidates, digit, i, j);
                                if ( solve(attempt, candidates, old + 1) == 81 ) {
                                    solution = attempt;
                                    break;
                                }
                            }
                        // Only the first empty cell is branched on. The deeper recursion handles
                        // the remaining cells.
                        break search;
                    }
            }
            // copy the solution back and count its filled cells
            if ( solution != null ) {
                empty = 0;
                for (int i = 0; i < 9; i++)
                    for (int j = 0; j < 9; j++) {
                        sudoku[i][j] = solution[i][j];
                        if ( solution[i][j] > 0 )
                            empty++;
                    }
                // old now counts the filled cells of the copied solution. If no digit worked, old
                // keeps its earlier value, which is below 81.
                old = empty;
            }
        }
        return old;
    }
    
}
