package app.media;

import java.util.regex.Pattern;

/**
 * The pattern that a fuzzy query's runs of blanks are matched by, before they are replaced by one char.
 */
public final class PatternHolder {
    public static final Pattern pattern = Pattern.compile("\\s+");

    private PatternHolder() {
    }
}
