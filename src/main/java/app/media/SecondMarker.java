/*
 * Stateless FieldMarker whose shared instance is held in INSTANCE, built by the int constructor,
 * and whose text form is a fixed label decoded from the whole 24-entry table.
 */
package app.media;

public final class SecondMarker extends FieldMarker
{
    public static final SecondMarker INSTANCE;
    
    public SecondMarker() {
    }
    
    // Used to create the shared instance.
    public SecondMarker(final int ignored) {
    }
    
    @Override
    public String toString() {
        return decodeString(0, 24, 24237);
    }
    
    static {
        // Static blocks run in source order, so INSTANCE exists before encodedChars is set; the
        // table is read only later, when toString runs.
        INSTANCE = new SecondMarker(0);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {24300, 24287, 24266, 24258, 24318, 24270, 24268, 24257, 24268, 24287, 24314, 24260, 24287, 24264, 24313, 24276, 24285, 24264, 24195, 24303, 24276, 24281, 24264, 24286};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(SecondMarker.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
