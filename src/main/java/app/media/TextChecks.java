package app.media;

/**
 * Checks on texts.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** Whether the text is empty or holds only whitespace; hands on to StringChecks.isBlank. */
    public static boolean matches(CharSequence text) {
        return StringChecks.isBlank(text);
    }
}
