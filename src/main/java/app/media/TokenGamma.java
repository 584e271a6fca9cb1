/*
 * Fieldless marker value. Any two TokenGamma objects are equal and share one fixed hash. toString
 * returns an eight-char label read from the table. INSTANCE is a shared object created through the
 * int constructor.
 */
package app.media;

public final class TokenGamma extends BaseValue {
    private static short[] stringData = new short[]{19680, 19650, 19661, 19648, 19654, 19663, 19654, 19655};
    /**
     * The table is initialized above, so INSTANCE can produce its label as soon as the class is
     * ready.
     */
    public static final TokenGamma INSTANCE = new TokenGamma(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public TokenGamma() {
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the type, so a freshly built TokenGamma equals INSTANCE and
        // hashes the same.
        return this == other || other instanceof TokenGamma;
    }

    @Override
    public int hashCode() {
        return -2099583367;
    }

    @Override
    public String toString() {
        return getString(0, 8, 19619);
    }

    /**
     * The int argument is ignored, and this constructor behaves like the no-argument one.
     */
    public TokenGamma(int ignored) {
    }
}
