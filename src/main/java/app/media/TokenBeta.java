/*
 * Fieldless marker value. All TokenBeta objects are equal to one another and report one fixed
 * hash. toString returns a fixed label built from table slice 0-13. INSTANCE is a shared object
 * built through the int constructor.
 */
package app.media;

public final class TokenBeta extends BaseValue {
   private static short[] stringData = new short[]{29843, 29860, 29875, 29862, 29875, 29856, 29831, 29858, 29878, 29875, 29862, 29879, 29878};
    /**
     * The table field is initialized first, so INSTANCE can be printed as soon as the class is
     * ready.
     */
    public static final TokenBeta INSTANCE = new TokenBeta(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public TokenBeta() {
    }

    @Override
    public boolean equals(Object other) {
        // Any TokenBeta counts as equal, so separate instances and INSTANCE are interchangeable in
        // sets and maps.
        return this == other || other instanceof TokenBeta;
    }

    @Override
    public int hashCode() {
        return -699794622;
    }

    @Override
    public String toString() {
        return getString(0, 13, 29906);
    }

    /**
     * The int parameter is not used and the body is empty.
     */
    public TokenBeta(int ignored) {
    }
}
