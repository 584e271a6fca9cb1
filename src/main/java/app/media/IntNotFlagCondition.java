/*
 * Evaluates the negated flag test over two context values. Both stored paths are looked up on each
 * call, compared by ValueUtils.compareValues, and the intValue of the result goes to
 * FlagPredicates.lacksFlag. A null result aborts through Errors.error instead of yielding false.
 * The class pairs with IntFlagCondition: the lookup, comparison and error handling are the same,
 * and only the predicate differs.
 */
package app.media;

/**
 * Compares the values at two context paths and tests the result with {@link FlagPredicates#lacksFlag}.
 */
public final class IntNotFlagCondition implements Condition {

    private static short[] encoded = {5791, 5795, 5806, 5867, 5807, 5802, 5823, 5802, 5867, 5823, 5810, 5819, 5806, 5867,
            5794, 5816, 5867, 5822, 5797, 5816, 5822, 5819, 5819, 5796, 5817, 5823, 5806, 5807, 5867, 5805, 5796, 5817,
            5867, 5823, 5795, 5794, 5816, 5867, 5796, 5819, 5806, 5817, 5802, 5823, 5794, 5796, 5797};

    public static final IntNotFlagReader INSTANCE = new IntNotFlagReader(0);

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

    public IntNotFlagCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        // Both operands come from the context. If a path resolves to a value that compareValues
        // cannot order, the null check below throws.
        Number result = ValueUtils.compareValues(ctx.get(this.leftPath), ctx.get(this.rightPath));
        if (result == null) {
            // The exception replaces a silent false, so a missing comparison is never mistaken for
            // a missing flag.
            throw Errors.error(decode(0, 47, 5835));
        }

        return FlagPredicates.lacksFlag(result.intValue());
    }
}
