package app.media;

/** The text of a long value in a to-string. */
public final class ValueText {
    private ValueText() {
    }

    public static String of(long value) {
        return Longs.toText(value);
    }
}
