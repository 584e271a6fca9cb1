/*
 * Looks up two context paths and matches when ValueUtils.valuesEqual rejects the pair. Either
 * value being null throws a ClassCastException whose message is rebuilt from the encoded table, so
 * null is never compared. The left value is passed first here, which is the reverse of the order
 * ValuesNotEqualCondition uses. The condition keeps no state beyond its two final paths.
 */
package app.media;

/**
 * Resolves two context paths and checks that {@link ValueUtils#valuesEqual} does not hold for their values.
 */
public final class PathsNotEqualCondition implements Condition {

    private static short[] encoded = {7343, 7299, 7326, 7298, 7311, 7320, 7370, 7324, 7307, 7320, 7299, 7307, 7304, 7302,
            7311, 7370, 7301, 7320, 7370, 7311, 7314, 7322, 7311, 7305, 7326, 7311, 7310, 7370, 7324, 7307, 7302, 7327,
            7311, 7370, 7301, 7320, 7370, 7304, 7301, 7326, 7298, 7370, 7299, 7321, 7365, 7307, 7320, 7311, 7370, 7300,
            7327, 7302, 7302};

    public static final PathsNotEqualReader INSTANCE = new PathsNotEqualReader(0);

    public final String leftPath;

    public final String rightPath;

    /** Decodes the table entries in [start, end), each XORed with the key. */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public PathsNotEqualCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        Object leftVal = ctx.get(leftPath);
        Object rightVal = ctx.get(rightPath);
        // The null check runs before the comparison, so a single null lookup throws rather than
        // counting as "not equal".
        if (leftVal == null || rightVal == null) {
            throw new ClassCastException(decode(0, 53, 7402));
        }

        // The result is negated: every pair that valuesEqual accepts fails, and every other
        // non-null pair matches.
        return !ValueUtils.valuesEqual(leftVal, rightVal);
    }
}
