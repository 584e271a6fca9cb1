package app.media;

import java.util.Locale;

/**
 * Message formatting of the media code's index checks.
 */
public final class Formatter3 {
    private Formatter3() {
    }

    public static String format(String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }
}
