package app.media;

/** Argument checks over several values at once. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** None of the five arguments may be null. */
    public static void checkNotNull(Object first, Object second, Object third, Object fourth, Object fifth) {
        if (first == null || second == null || third == null || fourth == null || fifth == null) {
            throw new NullPointerException();
        }
    }
}
