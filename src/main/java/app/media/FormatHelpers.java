package app.media;

/**
 * Ends the toString text of a value class.
 */
public final class FormatHelpers {
    private FormatHelpers() {
    }

    /** Appends the last field's flag and the closing parenthesis. */
    public static String finishWithFlag(StringBuilder builder, boolean flag) {
        return builder.append(flag).append(')').toString();
    }
}
