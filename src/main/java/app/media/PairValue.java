/*
 * Immutable pair of a PairKey and a WrapperBase. It is equal to another pair only when both parts
 * match and is hashed from both parts. Its text form places two decoded labels around the parts:
 * the first label, the key, the second label, and then the wrapper appended by
 * ComposeChanges.appendAndBuild.
 */
package app.media;

public final class PairValue extends PairBase
{
    public final PairKey first;
    public final WrapperBase second;
    
    public PairValue(final PairKey first, final WrapperBase second) {
        super();
        this.first = first;
        this.second = second;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof PairValue && ObjectChecks.areEqual(this.first, ((PairValue)other).first) && ObjectChecks.areEqual(this.second, ((PairValue)other).second));
    }
    
    @Override
    public int hashCode() {
        // Both fields feed the hash, as both are compared in equals; the key passes through
        // hashOrZero before it is combined with second.
        return SharedHelpers.combineHash(this.second, SharedHelpers.hashOrZero(this.first));
    }
    
    @Override
    public String toString() {
        // The table holds two labels under different keys: entries 0 to 16 are decoded with one
        // key and entries 17 to 24 with another, so each slice must keep its own key.
        return ComposeChanges.appendAndBuild(this.second, SharedHelpers.newBuilder().append(decodeString(0, 17, 18386)).append(this.first).append(decodeString(17, 25, 21145)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {18332, 18365, 18364, 18332, 18343, 18366, 18366, 18426, 18341, 18363, 18336, 18359, 18310, 18347, 18338, 18359, 18415, 21173, 21177, 21231, 21240, 21237, 21228, 21244, 21156};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(PairValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
