/*
 * Immutable holder for one ExpressionList that compares, hashes and prints by that list. Its text
 * form is a label, rebuilt at call time from a private table of character codes, followed by the
 * list.
 */
package app.media;

public final class ContextValue extends WrapperBase
{
    public final ExpressionList context;
    
    public ContextValue(final ExpressionList context) {
        this.context = context;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof ContextValue && ObjectChecks.areEqual(this.context, ((ContextValue)other).context));
    }
    
    @Override
    public int hashCode() {
        // Hashing calls the list's own hashCode directly, so context must be non-null before a
        // ContextValue is hashed.
        return this.context.hashCode();
    }
    
    @Override
    public String toString() {
        return ComposeChanges.appendAndBuild(this.context, SharedHelpers.newBuilder().append(decodeString(0, 12, 30472)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {30537, 30586, 30586, 30569, 30577, 30496, 30561, 30566, 30566, 30573, 30586, 30517};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Character i is table entry from + i XORed with the key and narrowed to a char; this
            // class reads all 12 entries with one key.
            value[i] = (char)(ContextValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
