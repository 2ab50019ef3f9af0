/*
 * Names seven difficulty levels in LEVELS order; toDigits keeps digits and maps every other
 * character by its offset from 'A', so 'A' becomes '1' and 'I' becomes '9'.
 */
package app.premium;

public final class Difficulty {
    public final static Difficulty[] LEVELS = new Difficulty[] { new Difficulty("BEGINNER"), new Difficulty("EASY"), new Difficulty("MEDIUM"), new Difficulty("HARD"), new Difficulty("EXPERT"), new Difficulty("EXTREME"), new Difficulty("CRAZY") };
    public String name;
    public Difficulty() {}
    public Difficulty(String name) {
        this.name = name;
    }
    public String toDigits() {
        char[] array = name.toCharArray();
        int i = 0, count = array.length;
        for ( ; i < count; i++)
            if ( !Character.isDigit(array[i]) )
                array[i] = "123456789".charAt(array[i] - 'A');
        return new String(array);
    }
}
