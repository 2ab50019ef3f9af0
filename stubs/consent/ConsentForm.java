/** Stand-in for the consent library's form: where it loads from and its id. */
package consent;

public final class ConsentForm {
    public final Object source;
    public final String formId;

    public ConsentForm(Object source, String formId) {
        this.source = source;
        this.formId = formId;
    }
}
