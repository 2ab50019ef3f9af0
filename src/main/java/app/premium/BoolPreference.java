/*
 * Binds one boolean setting to a key and default in Settings2.preferences, which must be assigned
 * before load, reset or setValue; setValue and reset write through with apply.
 */
package app.premium;

public final class BoolPreference {
    public final boolean DEFAULT;
    public final String KEY;
    public boolean value;

    public BoolPreference(String key, boolean def) {
        // value stays false until load() is called
        DEFAULT = def;
        KEY = key;
    }

    /**
     * Sets value without reading or writing preferences.
     */
    public BoolPreference(String key, boolean def, boolean value){
        DEFAULT = def;
        KEY = key;
        this.value = value;
    }

    public void load() {
        this.value = Settings2.preferences.getBoolean(KEY, DEFAULT);
    }

    public void reset() {
        setValue(DEFAULT);
    }

    public void setValue(boolean newValue) {
        this.value = newValue;
        Settings2.preferences.edit().putBoolean(KEY, this.value).apply();
    }
}
