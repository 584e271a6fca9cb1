package X;

import java.util.List;

/**
 * The app's merged text helpers (one of the shrinker's merged classes).
 */
public final class _5FV {
    private _5FV() {
    }

    /** Splits the text at each occurrence of the delimiter, put in the given one-slot array; a limit of 0 keeps every part. */
    public static List A1G(String text, String delimiter, String[] delimiters, int limit) {
        delimiters[0] = delimiter;
        return kotlin.text.StringsKt.split(text, delimiters, false, limit);
    }
}
