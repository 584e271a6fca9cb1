/*
 * Fieldless marker token. All TokenEpsilon objects are equal to each other, share one constant
 * hash, and print as a nine-char label read from the table. INSTANCE is a shared object built with
 * the int constructor.
 */
package app.media;

public final class TokenEpsilon extends BaseToken {
    private static short[] stringData = new short[]{20140, 20116, 20121, 20143, 20116, 20121, 20147, 20116, 20121};
    /**
     * The table is declared and filled before INSTANCE, so the label is readable once the class is
     * initialized.
     */
    public static final TokenEpsilon INSTANCE = new TokenEpsilon(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

  
    public TokenEpsilon() {
    }

    @Override
    public boolean equals(Object other) {
        // Only the runtime type matters, so a separately built TokenEpsilon equals INSTANCE and
        // hashes the same.
        return this == other || other instanceof TokenEpsilon;
    }

    @Override
    public int hashCode() {
        return -175978395;
    }

    @Override
    public String toString() {
        return getString(0, 9, 20193);
    }

    /**
     * The int value is not read, so this behaves like the empty constructor.
     */
    public TokenEpsilon(int ignored) {
    }
}
