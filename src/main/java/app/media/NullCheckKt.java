package app.media;

/**
 * Checks on a resumed call's outcome.
 */
public final class NullCheckKt {
    private NullCheckKt() {
    }

    /** Throws the exception of a failed outcome (a FailedCall); a result passes. */
    public static void throwOnFailure(Object outcome) {
        Results.throwOnFailure(outcome);
    }
}
