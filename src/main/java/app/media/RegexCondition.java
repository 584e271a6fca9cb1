package app.media;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular Expression Matching Condition.
 *
 * Searches a string for the regex pattern. The left side is resolved from the context when it
 * starts with the path prefix, otherwise it is used as a literal string.
 *
 * Pattern matching uses {@link java.util.regex.Pattern} for compilation
 * and {@link java.util.regex.Matcher#find()} for substring matching.
 */
public final class RegexCondition implements Condition {

    private static short[] encoded = {2810, 2800, 5551, 5512, 5526, 5523, 5522, 5574, 5525, 5522, 5524, 5519, 5512, 5505,
            5574, 5519, 5525, 5574, 5512, 5523, 5514, 5514};

    public static final RegexReader INSTANCE = new RegexReader(0);

    public final String leftPath;

    /** Regex pattern string. */
    public final String rightPath;

    /** Decodes the table entries in [start, end), each XORed with the key. */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public RegexCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    /**
     * Evaluates whether the left value contains a match of the right path regex.
     *
     * @param ctx the evaluation context containing the data to check
     * @return {@code true} if the value contains a match of the pattern, {@code false} otherwise
     */
    @Override
    public boolean matches(EvalContext ctx) {
        String left = this.leftPath;
        Object leftVal = left;
        // Only a left string starting with the two-character prefix is looked up, and the whole
        // string, prefix included, is the key. Anything else is matched as literal text.
        if (left.startsWith(decode(0, 2, 2782))) {
            leftVal = ctx.get(left);
        }
        // A non-string resolved value, including null from a missing path, aborts evaluation with
        // an error instead of returning false.
        if (!(leftVal instanceof String)) {
            throw Errors.error(decode(2, 22, 5606));
        }

        // The pattern is compiled on every call, so an invalid pattern throws
        // PatternSyntaxException at evaluation time, not at construction.
        Pattern pattern = Pattern.compile(this.rightPath);
        Matcher matcher = pattern.matcher((CharSequence) leftVal);
        // find() accepts a match anywhere in the text, so the whole string need not match the
        // pattern.
        return matcher.find();
    }
}
