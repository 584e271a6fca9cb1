package app.media;

import java.util.regex.Pattern;

/**
 * Whether a text matches a pattern (a regular expression), whole.
 */
public final class TextMatch {
    private TextMatch() {
    }

    public static boolean matches(String pattern, String text) {
        return Pattern.compile(pattern).matcher(text).matches();
    }
}
