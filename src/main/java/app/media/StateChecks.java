package app.media;

import garteto.checks.CloseUtils;

/** State preconditions. */
public final class StateChecks {
    private StateChecks() {
    }

    /** Throws IllegalStateException unless the state holds. */
    public static void checkState(boolean state) {
        CloseUtils.checkState(state);
    }
}
