package app.media;

import java.util.Objects;

/** Argument checks and equality of the media code's value classes. */
public final class ParamChecks {
    private ParamChecks() {
    }

    /** The argument at the given position, which must not be null. */
    public static Object requireValid(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Parameter " + index + " must not be null");
        }
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
