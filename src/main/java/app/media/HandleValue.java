/*
 * Immutable holder for one Binding. It is equal to another HandleValue when ObjectChecks.areEqual
 * accepts the two bindings, is hashed by the binding alone and is printed as a decoded
 * 12-character label followed by the binding.
 */
package app.media;

public final class HandleValue extends WrapperBase
{
    public final Binding handle;
    
    public HandleValue(final Binding handle) {
        this.handle = handle;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof HandleValue && ObjectChecks.areEqual(this.handle, ((HandleValue)other).handle));
    }
    
    @Override
    public int hashCode() {
        // handle must be non-null here, because its own hashCode is called directly.
        return this.handle.hashCode();
    }
    
    @Override
    public String toString() {
        return ComposeChanges.appendAndBuild(this.handle, SharedHelpers.newBuilder().append(decodeString(0, 12, 30355)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {30417, 30463, 30460, 30448, 30456, 30395, 30458, 30461, 30461, 30454, 30433, 30382};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Character i comes from table entry i XORed with the key.
            value[i] = (char)(HandleValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
