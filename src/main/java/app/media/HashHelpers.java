package app.media;

/**
 * Hash helpers of the media code's value classes.
 */
public final class HashHelpers {
    private HashHelpers() {
    }

    /** Starts a hash from seed and folds the flag's hash in. */
    public static int seededHash(int seed, boolean flag) {
        return BooleanHash.mix(seed, flag);
    }
}
