package app.media;

/**
 * Text-building helpers of the generated toString methods, which close the text with ')'.
 */
public final class BoolStrings {
    private BoolStrings() {
    }

    public static String appendAndClose(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendBooleanToString(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }

    public static String formatLong(StringBuilder builder, long value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }

    /**
     * Folds a coded state into a running hash: the hash times 31 plus the state's value. The state's
     * name is the one its description shows; the hash uses the value.
     */
    public static int hashState(Integer state, String name, int hash) {
        return hash * 31 + state.intValue();
    }
}
