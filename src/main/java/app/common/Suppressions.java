package app.common;

/**
 * Attaches secondary failures to the failure that is reported.
 */
public final class Suppressions {
    private Suppressions() {}

    public static void addSuppressed(Throwable primary, Throwable suppressed) {
        if (primary != suppressed) {
            primary.addSuppressed(suppressed);
        }
    }
}
