/*
 * Immutable holder for one GraphQlValueNode. equals and hashCode both depend only on that node, so
 * the two agree whenever the node's own equals and hashCode agree. Its text form is a decoded
 * 11-character label followed by the node.
 */
package app.media;

public final class IdentifierValue extends WrapperBase
{
    public final GraphQlValueNode identifier;
    
    public IdentifierValue(final GraphQlValueNode identifier) {
        this.identifier = identifier;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof IdentifierValue && ObjectChecks.areEqual(this.identifier, ((IdentifierValue)other).identifier));
    }
    
    @Override
    public int hashCode() {
        // The node must be non-null for hashing, since its hashCode is called directly.
        return this.identifier.hashCode();
    }
    
    @Override
    public String toString() {
        return ComposeChanges.appendAndBuild(this.identifier, SharedHelpers.newBuilder().append(decodeString(0, 11, 30479)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {30539, 30570, 30588, 30572, 30503, 30566, 30561, 30561, 30570, 30589, 30514};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Each char is the matching table entry XORed with the key; all 11 entries are read.
            value[i] = (char)(IdentifierValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
