package app.media;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Text helpers of the media code: trimming, splitting, searching and list reads.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String trim(String text) {
        return text.trim();
    }

    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }

    public static String stringAt(List values, int index) {
        return (String) values.get(index);
    }

    /** The text split at any of the delimiters; a limit of 0 keeps every part. */
    public static List split(String text, String[] delimiters, int limit) {
        StringBuilder pattern = new StringBuilder();
        for (String delimiter : delimiters) {
            if (pattern.length() != 0) {
                pattern.append('|');
            }
            pattern.append(java.util.regex.Pattern.quote(delimiter));
        }
        return Arrays.asList(text.split(pattern.toString(), limit == 0 ? -1 : limit));
    }

    public static int indexOf(String text, String part, int startIndex, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.indexOf(part, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i <= text.length() - part.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        return indexOf(text, part, 0, ignoreCase) >= 0;
    }

    public static String appendValue(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }
}
