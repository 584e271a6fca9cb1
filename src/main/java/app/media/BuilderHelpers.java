package app.media;

/**
 * Text-building helpers of the codec descriptions and error messages.
 */
public final class BuilderHelpers {
    private BuilderHelpers() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** The text followed by the number, appended to the builder; returns the whole text. */
    public static String appendIntAndBuild(String text, StringBuilder builder, int value) {
        return builder.append(text).append(value).toString();
    }

    /** The text followed by the value, appended to the builder; returns the whole text. */
    public static String appendPairAndBuild(String text, Object value, StringBuilder builder) {
        return builder.append(text).append(value).toString();
    }

    /** Adds a finished line to the description being built. */
    public static void appendInto(StringBuilder line, StringBuilder builder) {
        builder.append((CharSequence) line).append('\n');
    }

    /** Puts the two format arguments in the array's first two slots. */
    public static void fillPair(Object first, Object second, Object[] args) {
        args[0] = first;
        args[1] = second;
    }

    public static IllegalArgumentException illegalArgumentWithSuffix(String suffix, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(suffix).toString());
    }

    /** Adds the long's hash to the running hash and moves it on one step. */
    public static int mixLongHash(long value, int hash) {
        return (hash + Long.hashCode(value)) * 31;
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }
}
