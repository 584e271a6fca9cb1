package app.media;

/**
 * Small shared helpers of the media code.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** An array for one string. */
    public static String[] newStringArray() {
        return new String[1];
    }
}
