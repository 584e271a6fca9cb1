package app.media;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads a version 3.0 contact card: as ContentReader, and a line that a multi-line value read too
 * far is kept in lookahead and read again.
 */
public class QuotedReader extends ContentReader {
    /** The property names that version 3.0 shares with 2.1. */
    public static final Set SKIP_NAMES = ContentReader.KNOWN_PROPS;
    /** The property names that version 3.0 adds. */
    public static final Set FLAG_NAMES = new HashSet(Arrays.asList("NAME", "PROFILE", "SOURCE", "NICKNAME", "CATEGORIES",
            "PRODID", "SORT-STRING", "CLASS", "IMPP"));

    public String lookahead;

    /** The argument is ignored. */
    public QuotedReader(int ignored) {
    }

    @Override
    public String readLine() {
        String line = lookahead;
        if (line != null) {
            lookahead = null;
            return line;
        }
        return super.readLine();
    }

    @Override
    public String peekLine() {
        return lookahead != null ? lookahead : super.peekLine();
    }
}
