package app.media;

/**
 * Checks on texts.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** Whether the text is empty or holds only whitespace. */
    public static boolean matches(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
