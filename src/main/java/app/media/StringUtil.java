package app.media;

/**
 * Text helpers of the media code.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static String concat(String prefix, String text) {
        return prefix.concat(text);
    }
}
