/*
 * Looks up two context paths and matches when ValueUtils.arrayContainsValue rejects the pair. The
 * right value goes first and the left value second, the same order PathsEqualCondition uses. A
 * null on either side throws a ClassCastException with a message rebuilt from the encoded table
 * before any test runs. The paths are final, and INSTANCE holds a shared
 * PathsNotEqualReversedReader.
 */
package app.media;

/**
 * Resolves two context paths and checks that {@link ValueUtils#arrayContainsValue} does not hold for their values.
 */
public final class PathsNotEqualReversedCondition implements Condition {

    private static short[] encoded = {702, 658, 655, 659, 670, 649, 731, 653, 666, 649, 658, 666, 665, 663, 670, 731, 660,
            649, 731, 670, 643, 651, 670, 664, 655, 670, 671, 731, 653, 666, 663, 654, 670, 731, 660, 649, 731, 665,
            660, 655, 659, 731, 658, 648, 724, 666, 649, 670, 731, 661, 654, 663, 663};

    public static final PathsNotEqualReversedReader INSTANCE = new PathsNotEqualReversedReader(0);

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

    public PathsNotEqualReversedCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        Object leftVal = ctx.get(this.leftPath);
        Object rightVal = ctx.get(this.rightPath);
        // Null is rejected rather than treated as "not contained", so a null lookup raises an
        // exception instead of producing true.
        if (leftVal == null || rightVal == null) {
            throw new ClassCastException(decode(0, 53, 763));
        }

        // This is the negation of the expression PathsEqualCondition returns, with the same
        // argument order.
        return !ValueUtils.arrayContainsValue(rightVal, leftVal);
    }
}
