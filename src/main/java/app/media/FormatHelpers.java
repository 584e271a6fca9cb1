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

    /** The text and the flag appended to the builder; returns the whole text. */
    public static String appendFlagAndBuild(String text, StringBuilder builder, boolean flag) {
        return builder.append(text).append(flag).toString();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** Puts the four format arguments in the array's first four slots. */
    public static void fillFirstFour(Object first, Object second, Object third, Object fourth, Object[] args) {
        args[0] = first;
        args[1] = second;
        args[2] = third;
        args[3] = fourth;
    }

    /** Puts the two format arguments in the last two of six slots. */
    public static void fillLastTwo(Object fifth, Object sixth, Object[] args) {
        args[4] = fifth;
        args[5] = sixth;
    }
}
