/*
 * Stateless FieldMarker whose shared instance is held in INSTANCE, built by the int constructor,
 * and whose text form is a fixed label decoded from the whole 26-entry table.
 */
package app.media;

public final class FourthMarker extends FieldMarker
{
    public static final FourthMarker INSTANCE;
    
    public FourthMarker() {
    }
    
    // Used to create the shared instance.
    public FourthMarker(final int ignored) {
    }
    
    @Override
    public String toString() {
        return decodeString(0, 26, 18433);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only later, when toString runs.
        INSTANCE = new FourthMarker(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {18496, 18547, 18534, 18542, 18514, 18530, 18528, 18541, 18528, 18547, 18518, 18536, 18547, 18532, 18517, 18552, 18545, 18532, 18479, 18503, 18541, 18542, 18528, 18549, 18487, 18485};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(FourthMarker.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
