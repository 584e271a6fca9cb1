/*
 * Stateless FieldMarker whose shared instance is held in INSTANCE, built by the int constructor,
 * and whose text form is a fixed label decoded from the whole 25-entry table.
 */
package app.media;

public final class FifthMarker extends FieldMarker
{
    public static final FifthMarker INSTANCE;
    
    public FifthMarker() {
    }
    
    // Used to create the shared instance.
    public FifthMarker(final int ignored) {
    }
    
    @Override
    public String toString() {
        return decodeString(0, 25, 29010);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only later, when toString runs.
        INSTANCE = new FifthMarker(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {28947, 28960, 28981, 28989, 28929, 28977, 28979, 28990, 28979, 28960, 28933, 28987, 28960, 28983, 28934, 28971, 28962, 28983, 29052, 28929, 28966, 28960, 28987, 28988, 28981};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(FifthMarker.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
