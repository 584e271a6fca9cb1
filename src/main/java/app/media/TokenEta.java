/*
 * Fieldless marker token. Every TokenEta equals every other, all report the same constant hash,
 * and the text form is a five-char label from the table. INSTANCE is a shared object created
 * through the int constructor.
 */
package app.media;

public final class TokenEta extends BaseToken {
   private static short[] stringData = new short[]{19734, 19828, 19723, 19760, 19773};
    /**
     * stringData comes before this field, so it is filled before INSTANCE is created.
     */
    public static final TokenEta INSTANCE = new TokenEta(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public TokenEta() {
    }

    @Override
    public boolean equals(Object other) {
        // A type check alone decides equality, which keeps it consistent with the constant hash
        // below.
        return this == other || other instanceof TokenEta;
    }

    @Override
    public int hashCode() {
        return 595916868;
    }

    @Override
    public String toString() {
        return getString(0, 5, 19781);
    }

    /**
     * The int argument has no effect; the body is empty.
     */
    public TokenEta(int ignored) {
    }
}
