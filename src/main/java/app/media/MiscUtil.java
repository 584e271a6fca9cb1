package app.media;

/** Argument checks. */
public final class MiscUtil {
    private MiscUtil() {
    }

    /** Neither argument may be null. */
    public static void checkNotNullPair(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException();
        }
    }
}
