/*
 * Matches when the left operand does not order before the right. The left value passes through
 * AndroidUtils.resolveStringIfPrefixed with a flag that is set only for Strings, and the right
 * value is used exactly as stored. ValueUtils.compareValues produces the ordering, and a null from
 * it aborts with an error from Errors.error. A matching result is either zero or positive.
 */
package app.media;

/**
 * Checks that comparing the left value with the right value gives a non-negative result.
 */
public final class IntNonNegativeCondition implements Condition {

    private static short[] encoded = {2951, 3003, 2998, 3059, 2999, 2994, 2983, 2994, 3059, 2983, 2986, 2979, 2998, 3059,
            3002, 2976, 3059, 2982, 3005, 2976, 2982, 2979, 2979, 3004, 2977, 2983, 2998, 2999, 3059, 2997, 3004, 2977,
            3059, 2983, 3003, 3002, 2976, 3059, 3004, 2979, 2998, 2977, 2994, 2983, 3002, 3004, 3005};

    public static final ObjectIntNonNegativeReader INSTANCE = new ObjectIntNonNegativeReader(0);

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

    public IntNonNegativeCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // Only a String left operand gets flag 1. Numbers and other objects are passed with 0, and
        // the right operand is never resolved.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);

        Number result = ValueUtils.compareValues(left, this.rightValue);
        if (result == null) {
            throw Errors.error(decode(0, 47, 3027));
        }

        // Zero counts as a match, so equal operands (result 0) pass. Only a negative result such
        // as -1 fails.
        return result.intValue() >= 0;
    }
}
