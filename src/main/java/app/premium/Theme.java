/*
 * Holds fixed, named color sets for drawing the board and looks one up by name.
 */
package app.premium;

public final class Theme {
    public final String name;
    /**
     * Colors in this class are packed ARGB ints as Android draws them, written in signed decimal,
     * so any fully opaque color comes out negative.
     */
    public final int background;
    public final int gridLine;
    public final int thinLine;
    public final int fixedText;
    public final int enteredText;
    public final int selectedBackground;
    public final int relatedBackground;
    public final int conflictBackground;
    public final int singleBackground;
    /**
     * Cell.draw uses this for hinted digits and marks.
     */
    public final int hintText;

    public Theme(
            String colorName,
            int background,
            int gridLine,
            int thinLine,
            int fixedText,
            int enteredText,
            int selectedBackground,
            int relatedBackground,
            int conflictBackground,
            int singleBackground,
            int hintText
    ) {
        this.name = colorName;
        this.background = background;
        this.gridLine = gridLine;
        this.thinLine = thinLine;
        this.fixedText = fixedText;
        this.enteredText = enteredText;
        this.selectedBackground = selectedBackground;
        this.relatedBackground = relatedBackground;
        this.conflictBackground = conflictBackground;
        this.singleBackground = singleBackground;
        this.hintText = hintText;
    }


    /**
     * Compares names exactly, with case mattering; an unknown or null name falls back to the entry
     * at position 1.
     */
    public static Theme byName(String name) {
        for (int i = 0; i < themes.length; i++) {
            if (themes[i].name.equals(name)) return themes[i];
        }
        return themes[1]; // GRAY
    }

    /**
     * Order matters because byName's fallback uses position 1. Each row gives the name, then
     * background, grid line, thin line, fixed text and entered text, then the selected, related,
     * conflict and single backgrounds, then hint text.
     */
    public static final Theme[] themes = {
            new Theme("WHITE", -1, -12303292, -8421505, -12303292, -16763956, -8402433, -1118482, -13109, -1376331, -16733696),
            new Theme("GRAY", -3355444, -12303292, -8421505, -12303292, -16764007, -8402433, -1, -32842, -1376331, -16738048),
            new Theme("SEPIA", -1711910, -9611194, -3621712, -9611194, -39424, -103, -1835, -13109, -1376331, -16733696),
            new Theme("COFFEE", -13228775, -3621712, -9611194, -3621712, -256, -4564456, -11193583, -5636096, -13477375, -16733696),
            new Theme("GREEN", -16764160, -1376331, -16738048, -1376331, -256, -16738048, -16751104, -5636096, -10450868, -5570816),
            new Theme("BLACK", -14540254, -8421505, -12303292, -8421505, -10053206, -16764007, -16777216, -13434880, -16764160, -16733696)
    };
}
