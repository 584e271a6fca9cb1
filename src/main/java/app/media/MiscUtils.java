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

    /** The failure of a value that does not fit the layout it must go in. */
    public static IllegalStateException overflow() {
        return new IllegalStateException();
    }

    /** Appends the value's text to builder; hands on to ValueUtil.append. */
    public static void appendValue(StringBuilder builder, Object value) {
        ValueUtil.append(builder, value);
    }

    /** The value's hash code, or 0 for null; hands on to HashCodes.hashOf. */
    public static int hashCodeOrZero(Object value) {
        return HashCodes.hashOf(value);
    }
}
