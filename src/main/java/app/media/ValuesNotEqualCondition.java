package app.media;

/**
 * Resolves the left value (a context path when it is a string) and checks that
 * {@link ValueUtils#valuesEqual} does not hold against the right value.
 */
public final class ValuesNotEqualCondition implements Condition {

    private static short[] encoded = {6573, 6529, 6556, 6528, 6541, 6554, 6600, 6558, 6537, 6554, 6529, 6537, 6538, 6532,
            6541, 6600, 6535, 6554, 6600, 6541, 6544, 6552, 6541, 6539, 6556, 6541, 6540, 6600, 6558, 6537, 6532, 6557,
            6541, 6600, 6535, 6554, 6600, 6538, 6535, 6556, 6528, 6600, 6529, 6555, 6599, 6537, 6554, 6541, 6600, 6534,
            6557, 6532, 6532};

    public static final ValuesNotEqualReader INSTANCE = new ValuesNotEqualReader(0);

    public final Object leftValue;

    public final Object rightValue;

    /** Decodes the table entries in [start, end), each XORed with the key. */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ValuesNotEqualCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // The third argument is 1 only for a String left value and 0 otherwise, including null.
        // The right value is used as given.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);
        Object right = this.rightValue;
        if (left == null || right == null) {
            // A null on either side throws, so negating the result below never turns a missing
            // value into a match.
            throw new ClassCastException(decode(0, 53, 6632));
        }

        // The right value is passed first here, the reverse of the order used by the
        // paths-not-equal condition.
        return !ValueUtils.valuesEqual(right, left);
    }
}
