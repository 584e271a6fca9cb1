package app.common;

/**
 * Checks a saved-state handle taken from the holder before its state is saved.
 */
public final class StateHandleCheck {
    private StateHandleCheck() {}

    /** A missing handle throws NullPointerException. */
    public static void check(Object handle) {
        if (handle == null) {
            throw new NullPointerException();
        }
    }
}
