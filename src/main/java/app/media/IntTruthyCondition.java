/*
 * Evaluates a truthiness test over two context values. matches looks up both stored paths, runs
 * ValueUtils.compareValues on them and passes the intValue of the result to
 * IntPredicates.isTruthy. A null comparison result raises an error from Errors.error rather than
 * returning false. The two final paths are the only per-instance state, and INSTANCE holds a
 * shared IntTruthyReader.
 */
package app.media;

/**
 * Compares the values at two context paths and tests the result with {@link IntPredicates#isTruthy}.
 */
public final class IntTruthyCondition implements Condition {

    private static short[] encoded = {6197, 6153, 6148, 6209, 6149, 6144, 6165, 6144, 6209, 6165, 6168, 6161, 6148, 6209,
            6152, 6162, 6209, 6164, 6159, 6162, 6164, 6161, 6161, 6158, 6163, 6165, 6148, 6149, 6209, 6151, 6158, 6163,
            6209, 6165, 6153, 6152, 6162, 6209, 6158, 6161, 6148, 6163, 6144, 6165, 6152, 6158, 6159};

    public static final IntTruthyReader INSTANCE = new IntTruthyReader(0);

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

    public IntTruthyCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // The paths are resolved again on every evaluation. A Number of any subtype is narrowed to
        // int before the predicate runs.
        Number result = ValueUtils.compareValues(ctx.get(this.leftPath), ctx.get(this.rightPath));
        // A null result is treated as an error here, never as false.
        if (result == null) {
            throw Errors.error(decode(0, 47, 6241));
        }

        return IntPredicates.isTruthy(result.intValue());
    }
}
