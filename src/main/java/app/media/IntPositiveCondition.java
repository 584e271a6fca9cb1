/*
 * Matches when the left operand orders strictly after the right. The left value goes through
 * AndroidUtils.resolveStringIfPrefixed, with the flag set only when it is a String, and the right
 * value is used exactly as stored. ValueUtils.compareValues orders the pair, and a null result
 * aborts via Errors.error. Only the sign of the narrowed int result is examined.
 */
package app.media;

/**
 * Checks that comparing the left value with the right value gives a positive result.
 */
public final class IntPositiveCondition implements Condition {

    private static short[] encoded = {5670, 5658, 5655, 5714, 5654, 5651, 5638, 5651, 5714, 5638, 5643, 5634, 5655, 5714,
            5659, 5633, 5714, 5639, 5660, 5633, 5639, 5634, 5634, 5661, 5632, 5638, 5655, 5654, 5714, 5652, 5661, 5632,
            5714, 5638, 5658, 5659, 5633, 5714, 5661, 5634, 5655, 5632, 5651, 5638, 5659, 5661, 5660};

    public static final ObjectIntPositiveReader INSTANCE = new ObjectIntPositiveReader(0);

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

    public IntPositiveCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // resolveStringIfPrefixed gets flag 1 for a String left operand and 0 for any other type.
        // The right operand skips this step entirely.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);

        Number result = ValueUtils.compareValues(left, this.rightValue);
        if (result == null) {
            throw Errors.error(decode(0, 47, 5746));
        }

        // The test is strict: a result of 0 (equal operands) fails, and 1 or any larger value
        // passes.
        return result.intValue() > 0;
    }
}
