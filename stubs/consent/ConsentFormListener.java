/** Stand-in for the consent library's form-dismissed listener; error is null on success. */
package consent;

public interface ConsentFormListener {
    void onConsentFormDismissed(ConsentError error);
}
