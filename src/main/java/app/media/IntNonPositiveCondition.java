package app.media;

/**
 * Checks that comparing the left value with the right value gives a result less than or equal to zero.
 */
public final class IntNonPositiveCondition implements Condition {

    private static short[] encoded = {1850, 1798, 1803, 1870, 1802, 1807, 1818, 1807, 1870, 1818, 1815, 1822, 1803, 1870,
            1799, 1821, 1870, 1819, 1792, 1821, 1819, 1822, 1822, 1793, 1820, 1818, 1803, 1802, 1870, 1800, 1793, 1820,
            1870, 1818, 1798, 1799, 1821, 1870, 1793, 1822, 1803, 1820, 1807, 1818, 1799, 1793, 1792};

    public static final ObjectIntNonPositiveReader INSTANCE = new ObjectIntNonPositiveReader(0);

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

    public IntNonPositiveCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // The third argument is 1 only for a String left value and 0 otherwise, including null.
        // The right value is used as given.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);

        Number result = ValueUtils.compareValues(left, this.rightValue);
        if (result == null) {
            // A null comparison result aborts evaluation with an error instead of returning false.
            throw Errors.error(decode(0, 47, 1902));
        }

        // Zero matches. A fractional result such as 0.8 truncates to 0 under intValue and also
        // matches.
        return result.intValue() <= 0;
    }
}
