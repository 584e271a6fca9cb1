/*
 * Matches when the resolved left operand fails ValueUtils.arrayContainsValue against the stored
 * right operand. The left value goes through AndroidUtils.resolveStringIfPrefixed, with the flag
 * set only for Strings, and the right value is used exactly as stored. A null on either side
 * throws a ClassCastException with a message rebuilt from the encoded table.
 */
package app.media;

/**
 * Inverse of ValuesEqualCondition.
 */
public final class ValuesNotEqualReversedCondition implements Condition {

    private static short[] encoded = {1874, 1918, 1891, 1919, 1906, 1893, 1847, 1889, 1910, 1893, 1918, 1910, 1909, 1915,
            1906, 1847, 1912, 1893, 1847, 1906, 1903, 1895, 1906, 1908, 1891, 1906, 1907, 1847, 1889, 1910, 1915, 1890,
            1906, 1847, 1912, 1893, 1847, 1909, 1912, 1891, 1919, 1847, 1910, 1893, 1906, 1847, 1913, 1890, 1915, 1915};

    public static final ValuesNotEqualReversedReader INSTANCE = new ValuesNotEqualReversedReader(0);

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

    public ValuesNotEqualReversedCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // Only a String left operand gets flag 1. The right operand is never resolved against the
        // context.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);
        Object right = this.rightValue;
        // If rightValue was null at construction, every call throws here whatever the context
        // holds. A null resolved left value throws as well.
        if (left == null || right == null) {
            throw new ClassCastException(decode(0, 50, 1815));
        }

        // The right operand is the first argument and the resolved left operand the second. The
        // negation turns containment into a non-match.
        return !ValueUtils.arrayContainsValue(right, left);
    }
}
