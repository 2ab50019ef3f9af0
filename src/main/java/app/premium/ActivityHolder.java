/*
 * Keeps one BaseActivity in a final field set by the constructor.
 */
package app.premium;

public final class ActivityHolder {
    public final BaseActivity activity;

    public ActivityHolder(BaseActivity c){
        this.activity = c;
    }
}
