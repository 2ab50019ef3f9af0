/** Stand-in for the ads SDK's initialization-complete listener. */
package ads;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Object status);
}
