package app.premium;

import androidx.appcompat.widget.ActionBarContextView;

import viewcompat.ActionModeCallback;

public final class KeypadButton implements ActionModeCallback {
    public boolean flag;
    public int value;
    public Object data;

    public static KeypadButton[] createKeypadButtons(String allowedDigits, int layoutId) {
        String[] labels = {"1", "2", "3", "4", "5", "", "", "", "6", "7", "8", "9", "", "", "", ""};

        int[] iconIds = {
                0,
                0,
                0,
                0,
                0,
                2131165426,
                2131165382,
                2131165375,

                0,
                0,
                0,
                0,
                2131165370,
                2131165415,
                2131165420,
                2131165400
        };

        if (layoutId == 0) {
            labels = new String[]{
                    "1", "2", "3", "4", "5",
                    "", "6", "7", "8", "9", "", ""
            };

            iconIds = new int[]{
                    0, 0, 0, 0, 0,
                    2131165372,
                    0, 0, 0, 0,
                    2131165370,
                    2131165368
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
                        2131165375,

                        0, 0, 0,
                        2131165382,

                        0, 0, 0,
                        2131165415,

                        2131165370,
                        2131165426,
                        2131165420,
                        2131165400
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
                    2131165380,
                    2131165382,
                    2131165375,

                    0, 0, 0,
                    2131165426,
                    2131165410,
                    2131165415,

                    0, 0, 0,
                    2131165370,
                    2131165420,
                    2131165400
            };
        }

        final String allowed = allowedDigits != null ? allowedDigits : "123456789";
        final KeypadButton[] buttons = new KeypadButton[labels.length];

        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final int resIcon = iconIds[i];
            // The 2131165370 icon key is enabled while any digit is allowed
            final boolean enabled = (resIcon == 2131165370) ? !allowed.isEmpty() : label.isEmpty() || allowed.contains(label);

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
        ActionBarContextView.a((ActionBarContextView) this.data);
        this.flag = false;
    }
}
