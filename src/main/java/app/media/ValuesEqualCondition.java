package app.media;

/**
 * Resolves the left value (a context path when it is a string) and tests it against the right value
 * with {@link ValueUtils#arrayContainsValue}.
 */
public final class ValuesEqualCondition implements Condition {

    private static short[] encoded = {6805, 6841, 6820, 6840, 6837, 6818, 6896, 6822, 6833, 6818, 6841, 6833, 6834, 6844,
            6837, 6896, 6847, 6818, 6896, 6837, 6824, 6816, 6837, 6835, 6820, 6837, 6836, 6896, 6822, 6833, 6844, 6821,
            6837, 6896, 6847, 6818, 6896, 6834, 6847, 6820, 6840, 6896, 6833, 6818, 6837, 6896, 6846, 6821, 6844, 6844};

    public static final ValuesEqualReader INSTANCE = new ValuesEqualReader(0);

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

    public ValuesEqualCondition(Object leftValue, Object rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // The third argument is 1 only when the left value is a String and 0 for any other type,
        // including null. The right value is never resolved.
        Object left = AndroidUtils.resolveStringIfPrefixed(ctx, this.leftValue, this.leftValue instanceof String ? 1 : 0);
        Object right = this.rightValue;
        if (left == null || right == null) {
            // Either side being null, including a right value that was null from construction,
            // throws rather than yielding false.
            throw new ClassCastException(decode(0, 50, 6864));
        }

        // The right value is the container and the resolved left value is the one looked up in it;
        // the argument order is significant.
        return ValueUtils.arrayContainsValue(right, left);
    }
}
