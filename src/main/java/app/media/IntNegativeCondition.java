/*
 * Matches when the left operand orders before the right. The left value may be resolved through
 * the context by AndroidUtils.resolveStringIfPrefixed, while the right value is always used
 * exactly as stored. The two are compared by ValueUtils.compareValues, and only the sign of the
 * integer result decides. A null comparison result ends evaluation with an error from
 * Errors.error.
 */
package app.media;

/**
 * Checks that comparing the left value with the right value gives a negative result.
 */
public final class IntNegativeCondition implements Condition {

    private static short[] encoded = {8249, 8197, 8200, 8269, 8201, 8204, 8217, 8204, 8269, 8217, 8212, 8221, 8200, 8269,
            8196, 8222, 8269, 8216, 8195, 8222, 8216, 8221, 8221, 8194, 8223, 8217, 8200, 8201, 8269, 8203, 8194, 8223,
            8269, 8217, 8197, 8196, 8222, 8269, 8194, 8221, 8200, 8223, 8204, 8217, 8196, 8194, 8195};

    public static final ObjectIntNegativeReader INSTANCE = new ObjectIntNegativeReader(0);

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

    public IntNegativeCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // The flag is 1 only when leftValue is a String and 0 for every other type, so only String
        // operands are marked for resolution against ctx.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);

        Number result = ValueUtils.compareValues(left, this.rightValue);
        if (result == null) {
            throw Errors.error(decode(0, 47, 8301));
        }

        // Only the sign counts: results of -1 or -42 both match, and 0 does not. intValue narrows
        // the Number, so a Long of 4294967296 reads as 0 and fails.
        return result.intValue() < 0;
    }
}
