/*
 * Stateless ReferenceBase subtype in which every instance equals every other. All instances return
 * one constant hash, which keeps hashCode consistent with equals. INSTANCE holds the shared copy,
 * and toString gives a fixed four-character label.
 */
package app.media;

public final class NullValue3 extends ReferenceBase
{
    public static final NullValue3 INSTANCE;
    
    public NullValue3() {
    }
    
    // Used to create the shared instance.
    public NullValue3(final int ignored) {
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || other instanceof NullValue3;
    }
    
    @Override
    public int hashCode() {
        // The value is constant because all instances are equal; any fixed int would keep the
        // equals and hashCode rule.
        return 1048757495;
    }
    
    @Override
    public String toString() {
        return decodeString(0, 4, 29565);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only when toString runs.
        INSTANCE = new NullValue3(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {29491, 29458, 29459, 29464};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(NullValue3.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
