package app.media;

/**
 * Shared text helpers.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    /** The text after the separator at index: a port after the last ':' of a host and port. */
    public static String tailFrom(int index, String text) {
        return text.substring(index + 1);
    }

    public static void appendText(StringBuilder builder, String text) {
        BuilderUtil.appendValue(builder, text);
    }
}
