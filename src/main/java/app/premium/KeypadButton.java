/*
 * Builds keypad button descriptors for several layouts and also acts as an action mode callback.
 * createKeypadButtons picks parallel label and icon arrays by layoutId, then wraps each slot in a
 * KeypadButton. The label goes in data, the icon resource in value and the enabled state in flag.
 * The ActionModeCallback methods give the same fields other meanings: data holds an
 * ActionBarContextView and value an int passed to it. flag, once set by markFinishing, makes
 * finishActionMode do nothing until restoreActionMode clears it.
 */
package app.premium;

import androidx.appcompat.widget.ActionBarContextView;

import com.meldatia.game.sudoku.R;

import viewcompat.ActionModeCallback;

public final class KeypadButton implements ActionModeCallback {
    public boolean flag;
    public int value;
    public Object data;

    /**
     * Slot counts by layoutId: 0 gives 12 slots, 3 gives 18, 4 gives 16, and any other value keeps
     * the default 16. Each labels array must be matched by an iconIds array of the same length,
     * because slot i reads both.
     */
    public static KeypadButton[] createKeypadButtons(String allowedDigits, int layoutId) {
        // Default layout: digits sit in slots 0 to 4 and 8 to 11, and icon keys sit in slots 5 to
        // 7 and 12 to 15, each with an empty label.
        String[] labels = {"1", "2", "3", "4", "5", "", "", "", "6", "7", "8", "9", "", "", "", ""};

        int[] iconIds = {
                0,
                0,
                0,
                0,
                0,
                R.drawable.ic_undo,
                R.drawable.ic_hint,
                R.drawable.ic_pointer,

                0,
                0,
                0,
                0,
                R.drawable.ic_clear,
                R.drawable.ic_play,
                R.drawable.ic_redo,
                R.drawable.ic_menu
        };

        if (layoutId == 0) {
            labels = new String[]{
                    "1", "2", "3", "4", "5",
                    "", "6", "7", "8", "9", "", ""
            };

            iconIds = new int[]{
                    0, 0, 0, 0, 0,
                    R.drawable.ic_close,
                    0, 0, 0, 0,
                    R.drawable.ic_clear,
                    R.drawable.ic_check
            };
        } else if (layoutId != 3) {
            if (layoutId == 4) {
                labels = new String[]{
                        "1", "2", "3", "",
                        "4", "5", "6", "",
                        "7", "8", "9", "",
                        "", "", "", ""
                };

                iconIds = new int[]{
                        0, 0, 0,
                        R.drawable.ic_pointer,

                        0, 0, 0,
                        R.drawable.ic_hint,

                        0, 0, 0,
                        R.drawable.ic_play,

                        R.drawable.ic_clear,
                        R.drawable.ic_undo,
                        R.drawable.ic_redo,
                        R.drawable.ic_menu
                };
            }
        } else {
            labels = new String[]{
                    "1", "2", "3", "", "", "",
                    "4", "5", "6", "", "", "",
                    "7", "8", "9", "", "", ""
            };

            iconIds = new int[]{
                    0, 0, 0,
                    R.drawable.ic_help,
                    R.drawable.ic_hint,
                    R.drawable.ic_pointer,

                    0, 0, 0,
                    R.drawable.ic_undo,
                    R.drawable.ic_palette,
                    R.drawable.ic_play,

                    0, 0, 0,
                    R.drawable.ic_clear,
                    R.drawable.ic_redo,
                    R.drawable.ic_menu
            };
        }

        // A null allowedDigits means all nine digits are allowed.
        final String allowed = allowedDigits != null ? allowedDigits : "123456789";
        final KeypadButton[] buttons = new KeypadButton[labels.length];

        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final int resIcon = iconIds[i];
            // The clear key is enabled while any digit is allowed
            final boolean enabled = (resIcon == R.drawable.ic_clear) ? !allowed.isEmpty() : label.isEmpty() || allowed.contains(label);

            KeypadButton button = new KeypadButton();
            button.data = labels[i];
            button.value = resIcon;
            button.flag = enabled;
            buttons[i] = button;
        }

        return buttons;
    }

    @Override
    public void finishActionMode() {
        // After markFinishing, this returns without touching the view.
        if (this.flag) {
            return;
        }

        ActionBarContextView v = (ActionBarContextView) this.data;
        v.p = null;
        ActionBarContextView.b(v, this.value);
    }

    @Override
    public void markFinishing() {
        this.flag = true;
    }

    @Override
    public void restoreActionMode() {
        // Calls the view's static helper, then clears flag so the next finishActionMode runs
        // again.
        ActionBarContextView.a((ActionBarContextView) this.data);
        this.flag = false;
    }
}
