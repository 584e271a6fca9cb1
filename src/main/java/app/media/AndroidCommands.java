package app.media;

/**
 * Small comparisons shared by the command and type code.
 */
public final class AndroidCommands {
    private AndroidCommands() {
    }

    /** Equal when both are null or the first equals the second. */
    public static boolean areEqual(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
