/*
 * Immutable wrapper for a double that compares by Double.compare rather than ==, hashes through
 * DoubleHashes and prints a decoded 14-character label followed by the number.
 */
package app.media;

public final class ResolvedDouble extends ResolvedMediaValue
{
    public final double number;
    
    public ResolvedDouble(final double number) {
        this.number = number;
    }
    
    @Override
    public boolean equals(final Object other) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // new ResolvedDouble(Double.NaN) equals another NaN instance.
        return this == other || (other instanceof ResolvedDouble && Double.compare(this.number, ((ResolvedDouble)other).number) == 0);
    }
    
    @Override
    public int hashCode() {
        // The hash must treat values the same way Double.compare does for equal objects to hash
        // alike.
        return DoubleHashes.hash(this.number);
    }
    
    @Override
    public String toString() {
        return SharedHelpers.build(SharedHelpers.newBuilder().append(decodeString(0, 14, 24259)).append(this.number));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] { 24197, 24239, 24236, 24226, 24247, 24309, 24311, 24299, 24245, 24226, 24239, 24246, 24230, 24318 };
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(ResolvedDouble.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
