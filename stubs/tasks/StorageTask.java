/** Stand-in for the consent library's storage task: tells each listener to apply one operation ("write"/"clear") to a key. */
package tasks;

import consent.StorageListener;

public final class StorageTask implements Runnable {
    public final String operation, key;
    public final StorageListener[] listeners;

    public StorageTask(String operation, String key, StorageListener[] listeners) {
        this.operation = operation;
        this.key = key;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        for (StorageListener l : listeners) l.onStorageAction(operation, key);
    }
}
