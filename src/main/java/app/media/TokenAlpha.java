/*
 * Fieldless marker value. Every TokenAlpha equals every other one, and all of them share one fixed
 * hash. The text form is a fixed 13-char label from the table. INSTANCE is a shared object built
 * through the int constructor.
 */
package app.media;

public final class TokenAlpha extends BaseValue {
   private static short[] stringData = new short[]{21029, 21010, 20997, 21008, 20997, 21014, 21024, 20993, 21000, 20993, 21008, 20993, 20992};
    /**
     * stringData is declared above this field, so the table is already set when class
     * initialization creates INSTANCE.
     */
    public static final TokenAlpha INSTANCE = new TokenAlpha(0);

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public TokenAlpha() {
    }

    @Override
    public boolean equals(Object other) {
        // The type test alone decides equality, so a newly constructed TokenAlpha still equals
        // INSTANCE.
        return this == other || other instanceof TokenAlpha;
    }

    @Override
    public int hashCode() {
        return 1085098656;
    }

    @Override
    public String toString() {
        return getString(0, 13, 21092);
    }

    /**
     * The int argument is not read, so this constructor acts like the no-argument one.
     */
    public TokenAlpha(int ignored) {
    }
}
