/*
 * Looks up two context paths and tests the pair with ValueUtils.arrayContainsValue. The right
 * value is passed first and the left value second. If either lookup returns null, a
 * ClassCastException is thrown before the utility is called, with a message rebuilt from the
 * encoded table. Both paths are final, and INSTANCE holds a shared PathsEqualReader.
 */
package app.media;

/**
 * Resolves two context paths and tests their values with {@link ValueUtils#arrayContainsValue}.
 */
public final class PathsEqualCondition implements Condition {

    private static short[] encoded = {5935, 5891, 5918, 5890, 5903, 5912, 5962, 5916, 5899, 5912, 5891, 5899, 5896, 5894,
            5903, 5962, 5893, 5912, 5962, 5903, 5906, 5914, 5903, 5897, 5918, 5903, 5902, 5962, 5916, 5899, 5894, 5919,
            5903, 5962, 5893, 5912, 5962, 5896, 5893, 5918, 5890, 5962, 5891, 5913, 5957, 5899, 5912, 5903, 5962, 5892,
            5919, 5894, 5894};

    public static final PathsEqualReader INSTANCE = new PathsEqualReader(0);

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

    public PathsEqualCondition(String leftPath, String rightPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
    }

    @Override
    public boolean matches(EvalContext ctx) {
        Object leftVal = ctx.get(leftPath);
        Object rightVal = ctx.get(rightPath);
        // Because of this check arrayContainsValue never receives null. A null lookup on either
        // side ends evaluation with an exception instead of false.
        if (leftVal == null || rightVal == null) {
            throw new ClassCastException(decode(0, 53, 5994));
        }

        // Argument order matters: the value at rightPath is the first argument and the value at
        // leftPath is the second. Swapping the paths can change the outcome.
        return ValueUtils.arrayContainsValue(rightVal, leftVal);
    }
}
