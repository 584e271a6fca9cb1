package app.media;

/**
 * String helpers for listings: an entry's name followed by the separator before its value.
 */
public final class StringOps {
    private StringOps() {
    }

    public static void appendEntry(StringBuilder builder, String name) {
        builder.append(name);
        builder.append(": ");
    }
}
