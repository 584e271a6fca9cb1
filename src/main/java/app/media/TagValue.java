/*
 * ResolvedMediaValue that wraps one GraphQlValueNode and bases equality and hashing on it alone.
 * Its text form is a decoded 11-character label followed by the node, joined by
 * ComposeChanges.appendAndBuild.
 */
package app.media;

public final class TagValue extends ResolvedMediaValue
{
    public final GraphQlValueNode tag;
    
    public TagValue(final GraphQlValueNode tag) {
        super();
        this.tag = tag;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof TagValue && ObjectChecks.areEqual(this.tag, ((TagValue)other).tag));
    }
    
    @Override
    public int hashCode() {
        // tag must be non-null for hashing, because the node's hashCode is called directly.
        return this.tag.hashCode();
    }
    
    @Override
    public String toString() {
        return ComposeChanges.appendAndBuild(this.tag, SharedHelpers.newBuilder().append(decodeString(0, 11, 24079)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {24139, 24170, 24188, 24172, 24103, 24185, 24174, 24163, 24186, 24170, 24114};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Each char is the matching table entry XORed with the key.
            value[i] = (char)(TagValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
