package app.media;

/**
 * Attaches a second failure, such as a failed close, to the failure that is being thrown.
 */
public final class SuppressionUtils {
    private SuppressionUtils() {
    }

    public static void addSuppressed(Throwable thrown, Throwable suppressed) {
        if (thrown != suppressed) {
            thrown.addSuppressed(suppressed);
        }
    }
}
