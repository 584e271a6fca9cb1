/*
 * Defines a stateless singleton value: all instances compare equal, share one fixed hash code and
 * print the same decoded name; INSTANCE is the shared copy.
 */
package app.media;

public final class PlaceholderValueA extends SingletonValue {
    public static final PlaceholderValueA INSTANCE = new PlaceholderValueA(0);

    public PlaceholderValueA() {
    }

    /**
     * The int is ignored; this form only builds INSTANCE.
     */
    public PlaceholderValueA(int i) {
    }

    @Override
    public boolean equals(Object obj) {
        // Uses a type check rather than identity, so extra instances made through the public
        // constructors still compare equal to INSTANCE.
        return this == obj || (obj instanceof PlaceholderValueA);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances alike.
        return 702139803;
    }

    @Override
    public String toString() {
        return decodeString(0, 8, 21569);
    }
    private static short[] xorKeys = {21509, 21544, 21554, 21536, 21539, 21549, 21540, 21541};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
