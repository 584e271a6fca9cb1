/*
 * Defines a stateless singleton value: all instances compare equal, share one fixed hash code and
 * print the same decoded name; INSTANCE is the shared copy.
 */
package app.media;

public final class PlaceholderValueB extends SingletonValue {
    public static final PlaceholderValueB INSTANCE = new PlaceholderValueB(0);

    public PlaceholderValueB() {
    }

    /**
     * The int is ignored; this form only builds INSTANCE.
     */
    public PlaceholderValueB(int i) {
    }

    @Override
    public boolean equals(Object obj) {
        // Uses a type check rather than identity, so extra instances made through the public
        // constructors still compare equal to INSTANCE.
        return this == obj || (obj instanceof PlaceholderValueB);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances alike.
        return 2026065156;
    }

    @Override
    public String toString() {
        return decodeString(0, 7, 21826);
    }
    private static short[] xorKeys = {21777, 21815, 21793, 21793, 21799, 21809, 21809};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
