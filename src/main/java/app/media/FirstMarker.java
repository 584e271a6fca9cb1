/*
 * Stateless FieldMarker whose shared instance is held in INSTANCE, built by the int constructor,
 * and whose text form is a fixed label decoded from the whole 26-entry table.
 */
package app.media;

public final class FirstMarker extends FieldMarker
{
    public static final FirstMarker INSTANCE;
    
    public FirstMarker() {
    }
    
    // Used to create the shared instance.
    public FirstMarker(final int ignored) {
    }
    
    @Override
    public String toString() {
        return decodeString(0, 26, 20839);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only later, when toString runs.
        INSTANCE = new FirstMarker(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] { 20774, 20757, 20736, 20744, 20788, 20740, 20742, 20747, 20742, 20757, 20784, 20750, 20757, 20738, 20787, 20766, 20759, 20738, 20809, 20773, 20744, 20744, 20747, 20738, 20742, 20745 };
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(FirstMarker.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
