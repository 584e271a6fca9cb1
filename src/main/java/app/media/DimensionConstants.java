/*
 * Holds four layout sizes as raw double bits, three spacings from ArrayBuilder, and an instance
 * that stores a resources object, a listener and a label built from a fixed character table.
 */
package app.media;

public final class DimensionConstants extends BaseLayout {
    /**
     * Each size is kept as the raw bit pattern of a double, which is the same long form
     * Sizing.withSize receives in the item factory.
     */
    public static final long iconSize = Double.doubleToRawLongBits(28.0);
    public static final long smallPadding = Double.doubleToRawLongBits(32.0);
    public static final long largeWidth = Double.doubleToRawLongBits(144.0);
    public static final long maxHeight = Double.doubleToRawLongBits(252.0);
    public static final long smallSpacing = ArrayBuilder.smallSpacing();
    public static final long largeSpacing = ArrayBuilder.largeSpacing();
    public static final long standardSpacing = ArrayBuilder.standardSpacing();
    public final StringQuad resources;
    public final String label;
    public final ErrorCallback2 listener;
    public DimensionConstants(StringQuad resources, ErrorCallback2 listener) {
        // The label is built before SharedChecks sees the arguments, so it is computed even when
        // that check rejects them.
        String name = decodeString(0, 25, 3839);
        SharedChecks.checkParameters(resources, listener);
        super(0);
        this.resources = resources;
        this.label = name;
        this.listener = listener;
    }
    private static short[] encodedStrings={3757,3734,3740,3735,3757,3738,3724,3727,3728,3729,3724,3738,3772,3728,3729,3723,3742,3734,3729,3738,3725,3772,3728,3725,3738};
    /**
     * Rebuilds a string by XOR-ing each table entry in [start, end) with xor and keeping the low
     * 16 bits as a char; end below start throws NegativeArraySizeException, and end past the table
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }

}
