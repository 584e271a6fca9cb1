/*
 * Fieldless marker token. All TokenZeta objects are equal, report one fixed hash, and print a
 * six-char label taken from the table. INSTANCE is a shared object made through the int
 * constructor.
 */
package app.media;

public final class TokenZeta extends BaseToken {
    private static short[] stringData = new short[]{18572, 18612, 18617, 18579, 18612, 18617};
    /**
     * stringData is filled earlier in class initialization, so INSTANCE can be printed right away.
     */
    public static final TokenZeta INSTANCE = new TokenZeta(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

  
    public TokenZeta() {
    }

    @Override
    public boolean equals(Object other) {
        // Only the type is checked, so any TokenZeta matches INSTANCE and shares its constant
        // hash.
        return this == other || other instanceof TokenZeta;
    }

    @Override
    public int hashCode() {
        return 1185795860;
    }

    @Override
    public String toString() {
        return getString(0, 6, 18625);
    }

    /**
     * The int parameter is unused; construction does the same as the empty constructor.
     */
    public TokenZeta(int ignored) {
    }
}
