package app.media;

/**
 * Failures of the media code's layout checks.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** A value that does not fit the layout it must go in. */
    public static IllegalStateException overflow() {
        return new IllegalStateException();
    }
}
