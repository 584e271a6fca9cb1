package app.media;

/** Checks on a binder's state. */
public final class Param {
    private Param() {
    }

    /** Fails with the message unless the condition holds. */
    public static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
