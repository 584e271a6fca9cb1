package app.media;

/**
 * Text-building helpers of the generated toString methods, which close the text with ')', and map sizing.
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

    /** Folds a nullable coded value into a running hash: (hash plus the value, or 0 for none) times 31. */
    public static int hashNullable(Integer value, String name, int hash) {
        return (hash + (value == null ? 0 : value.intValue())) * 31;
    }

    /** The capacity of a hash map that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static String formatBoolean(StringBuilder builder, boolean value) {
        return appendAndClose(builder, value);
    }
}
