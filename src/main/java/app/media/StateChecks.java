package app.media;

/** State preconditions. */
public final class StateChecks {
    private StateChecks() {
    }

    /** Throws IllegalStateException unless the state holds. */
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
