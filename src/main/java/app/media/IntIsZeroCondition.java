/*
 * Evaluates a zero test over two values taken from the evaluation context. matches looks up both
 * stored paths, passes them to ValueUtils.compareValues and hands the intValue of the result to
 * IntPredicates.isZero. A null result from the comparison stops evaluation with an error from
 * Errors.error instead of returning false. Both paths are final and no other state is kept.
 */
package app.media;

/**
 * Compares the values at two context paths and tests the result with {@link IntPredicates#isZero}.
 */
public final class IntIsZeroCondition implements Condition {

    private static short[] encoded = {4263, 4251, 4246, 4307, 4247, 4242, 4231, 4242, 4307, 4231, 4234, 4227, 4246, 4307,
            4250, 4224, 4307, 4230, 4253, 4224, 4230, 4227, 4227, 4252, 4225, 4231, 4246, 4247, 4307, 4245, 4252, 4225,
            4307, 4231, 4251, 4250, 4224, 4307, 4252, 4227, 4246, 4225, 4242, 4231, 4250, 4252, 4253};

    public static final IntIsZeroReader INSTANCE = new IntIsZeroReader(0);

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

    public IntIsZeroCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // The right path is resolved from the context just like the left one, so neither side can
        // be a literal value in this class.
        Number result = ValueUtils.compareValues(ctx.get(this.leftPath), ctx.get(this.rightPath));
        // A null result means compareValues produced no ordering. The condition then throws rather
        // than reporting a mismatch.
        if (result == null) {
            throw Errors.error(decode(0, 47, 4339));
        }

        return IntPredicates.isZero(result.intValue());
    }
}
