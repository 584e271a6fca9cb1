package app.media;

/**
 * Text checks of the media code.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when the text is empty. */
    public static boolean check(String text) {
        return text.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() != 0;
    }

    public static boolean hasPrefix(String prefix, String text) {
        return text.startsWith(prefix);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }

    public static boolean containsIgnoreCase(String text, String part, boolean ignoreCase) {
        return contains(text, part, ignoreCase);
    }

    /** The last index of the separator at or before the start index, or -1. */
    public static int lastIndexOf(String text, String separator, int startIndex) {
        return text.lastIndexOf(separator, startIndex);
    }
}
