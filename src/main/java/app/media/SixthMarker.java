/*
 * Stateless FieldMarker whose shared instance is held in INSTANCE, built by the int constructor,
 * and whose text form is a fixed label decoded from the whole 25-entry table.
 */
package app.media;

public final class SixthMarker extends FieldMarker
{
    public static final SixthMarker INSTANCE;
    
    public SixthMarker() {
    }
    
    // Used to create the shared instance.
    public SixthMarker(final int ignored) {
    }
    
    @Override
    public String toString() {
        return decodeString(0, 25, 28946);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only later, when toString runs.
        INSTANCE = new SixthMarker(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {29011, 29024, 29045, 29053, 28993, 29041, 29043, 29054, 29043, 29024, 28997, 29051, 29024, 29047, 28998, 29035, 29026, 29047, 28988, 28996, 29043, 29024, 29051, 29052, 29030};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(SixthMarker.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
