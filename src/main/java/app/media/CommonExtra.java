package app.media;

/** The ends of to-string builders. */
public final class CommonExtra {
    private CommonExtra() {
    }

    /** Appends the last value and the closing parenthesis, and gives the text. */
    public static String finish(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    /** Steps the hash so far and adds the long's hash. */
    public static int mixLong(long value, int hash) {
        return Common.mixLongLast(value, hash);
    }
}
