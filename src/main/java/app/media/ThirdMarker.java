/*
 * Stateless FieldMarker whose shared instance is held in INSTANCE, built by the int constructor,
 * and whose text form is a fixed label decoded from the whole 23-entry table.
 */
package app.media;

public final class ThirdMarker extends FieldMarker
{
    public static final ThirdMarker INSTANCE;
    
    public ThirdMarker() {
    }
    
    // Used to create the shared instance.
    public ThirdMarker(final int ignored) {
    }
    
    @Override
    public String toString() {
        return decodeString(0, 23, 30214);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only later, when toString runs.
        INSTANCE = new ThirdMarker(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {30279, 30324, 30305, 30313, 30293, 30309, 30311, 30314, 30311, 30324, 30289, 30319, 30324, 30307, 30290, 30335, 30326, 30307, 30248, 30274, 30307, 30325, 30309};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(ThirdMarker.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
