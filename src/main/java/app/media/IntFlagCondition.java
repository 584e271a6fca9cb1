/*
 * Evaluates a flag test over two values taken from the evaluation context. matches looks up both
 * stored paths, passes the values to ValueUtils.compareValues and narrows the returned Number with
 * intValue before the predicate sees it. A null comparison result ends evaluation with an error
 * from Errors.error rather than a false answer. The paths are final, so one instance can be
 * evaluated against many contexts.
 */
package app.media;

/**
 * Compares the values at two context paths and tests the result with {@link FlagPredicates#hasFlag}.
 */
public final class IntFlagCondition implements Condition {

    private static short[] encoded = {7429, 7481, 7476, 7537, 7477, 7472, 7461, 7472, 7537, 7461, 7464, 7457, 7476, 7537,
            7480, 7458, 7537, 7460, 7487, 7458, 7460, 7457, 7457, 7486, 7459, 7461, 7476, 7477, 7537, 7479, 7486, 7459,
            7537, 7461, 7481, 7480, 7458, 7537, 7486, 7457, 7476, 7459, 7472, 7461, 7480, 7486, 7487};

    public static final IntFlagReader INSTANCE = new IntFlagReader(0);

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

    public IntFlagCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // Both paths are looked up again on every call, so the outcome follows whatever the
        // context holds at that moment, not what it held when the condition was built.
        Number result = ValueUtils.compareValues(ctx.get(this.leftPath), ctx.get(this.rightPath));
        // compareValues signals "no result" with null. Throwing here keeps callers from treating
        // an uncomparable pair as a plain non-match.
        if (result == null) {
            throw Errors.error(decode(0, 47, 7505));
        }

        return FlagPredicates.hasFlag(result.intValue());
    }
}
