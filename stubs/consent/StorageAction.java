/** Stand-in for the consent library's storage action: operation code and key. */
package consent;

public final class StorageAction {
    public int operation;
    public String key;
}
