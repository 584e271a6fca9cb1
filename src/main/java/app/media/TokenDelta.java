/*
 * Fieldless marker token. Any two TokenDelta objects are equal, the hash is one constant, and
 * toString gives a six-char label from the table. INSTANCE is a shared object made through the int
 * constructor.
 */
package app.media;

public final class TokenDelta extends BaseToken {
    private static short[] stringData = new short[]{29338, 29346, 29359, 29337, 29346, 29359};
    /**
     * stringData is set before this line runs during class initialization, so toString works on
     * INSTANCE.
     */
    public static final TokenDelta INSTANCE = new TokenDelta(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

 
    public TokenDelta() {
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the type, so every instance matches INSTANCE and shares its
        // constant hash.
        return this == other || other instanceof TokenDelta;
    }

    @Override
    public int hashCode() {
        return 1185792016;
    }

    @Override
    public String toString() {
        return getString(0, 6, 29399);
    }

    /**
     * The argument is ignored; the result is the same as the no-argument constructor.
     */
    public TokenDelta(int ignored) {
    }
}
