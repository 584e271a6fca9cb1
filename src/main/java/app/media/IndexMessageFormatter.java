package app.media;

import java.util.Locale;

/**
 * Message formatting of the media code's index checks.
 */
public final class IndexMessageFormatter {
    private IndexMessageFormatter() {
    }

    public static String format(String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }
}
