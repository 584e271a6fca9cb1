package app.media;

/** Checks on a binder's state. */
public final class Param {
    private Param() {
    }

    /** Fails with the message unless the condition holds; hands on to NullChecks.checkState. */
    public static void require(boolean condition, String message) {
        NullChecks.checkState(condition, message);
    }
}
