/*
 * ReferenceBase subtype that wraps one ReferenceTarget. Two TargetReferences are equal when their
 * targets are equal, the hash is the target's own hash, and the text form is a decoded
 * 14-character label followed by the target.
 */
package app.media;

public final class TargetReference extends ReferenceBase
{
    public final ReferenceTarget reference;
    
    public TargetReference(final ReferenceTarget reference) {
        super();
        this.reference = reference;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof TargetReference && ObjectChecks.areEqual(this.reference, ((TargetReference)other).reference));
    }
    
    @Override
    public int hashCode() {
        // reference must be non-null here, since its hashCode is called without a null check.
        return this.reference.hashCode();
    }
    
    @Override
    public String toString() {
        return ComposeChanges.appendAndBuild(this.reference, SharedHelpers.newBuilder().append(decodeString(0, 14, 17723)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {17768, 17748, 17750, 17758, 17683, 17740, 17746, 17737, 17758, 17775, 17730, 17739, 17758, 17670};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Character i is table entry i XORed with the key; toString reads all 14 entries.
            value[i] = (char)(TargetReference.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
