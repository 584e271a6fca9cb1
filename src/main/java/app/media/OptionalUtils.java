package app.media;

/** Names of the coded values that the display options print. */
public final class OptionalUtils {
    private OptionalUtils() {
    }

    /** The name of a coded status: its code as text (a null status throws, as FlagLabels2.flagName does). */
    public static String getStatusName(Integer status) {
        return Integer.toString(status.intValue());
    }
}
