/** Stand-in for the consent library's storage listener. */
package consent;

public interface StorageListener {
    void onStorageAction(String operation, String key);
}
