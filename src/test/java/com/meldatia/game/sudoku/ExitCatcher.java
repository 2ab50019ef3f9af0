package com.meldatia.game.sudoku;

/** Runs an action that may end the app with System.exit, and tells whether it tried. */
public final class ExitCatcher extends SecurityManager {
    /**
     * Every other check passes, including setting the manager back to null.
     */
    @Override
    public void checkPermission(java.security.Permission permission) {
    }

    @Override
    public void checkExit(int status) {
        // Turns the exit into an exception that exits catches.
        throw new SecurityException("exit");
    }

    /**
     * Newer JVMs throw from setSecurityManager unless the security manager is allowed at launch.
     */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        System.setSecurityManager(new ExitCatcher());
        try {
            action.run();
            return false;
        } catch (SecurityException exit) {
            return true;
        } finally {
            // Always removed, so that later tests and the runner can exit normally.
            System.setSecurityManager(null);
        }
    }
}
