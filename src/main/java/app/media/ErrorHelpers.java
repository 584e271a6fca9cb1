package app.media;

/**
 * Hash helpers of the media code's value classes.
 */
public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    /** Folds value into hash: hash * 31 + value. */
    public static int addHash(int hash, int value) {
        return hash * 31 + value;
    }
}
