/*
 * Immutable wrapper for one boolean, equal only to another ResolvedFlagValue holding the same
 * flag. Its text form is a decoded 14-character label followed by true or false through
 * ToStringFinisher.appendBooleanAndBuild.
 */
package app.media;

public final class ResolvedFlagValue extends ResolvedMediaValue
{
    public final boolean value;
    
    public ResolvedFlagValue(final boolean value) {
        this.value = value;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof ResolvedFlagValue && this.value == ((ResolvedFlagValue)other).value);
    }
    
    @Override
    public int hashCode() {
        // These are the same two constants Boolean.hashCode uses: true gives 1231 and false gives
        // 1237, so the two states never share a hash.
        return this.value ? 1231 : 1237;
    }
    
    @Override
    public String toString() {
        return ToStringFinisher.appendBooleanAndBuild(SharedHelpers.newBuilder().append(decodeString(0, 14, 22717)), this.value);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {22783, 22738, 22738, 22737, 22744, 22748, 22739, 22677, 22731, 22748, 22737, 22728, 22744, 22656};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Character i is table entry i XORed with the key; all 14 entries are read.
            value[i] = (char)(ResolvedFlagValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
