/*
 * Immutable wrapper for a String that compares and hashes by that string. Its text form is a
 * decoded 13-character label followed by the text, joined by ValueUtil.appendAndBuild.
 */
package app.media;

public final class NamedTextValue extends ResolvedMediaValue
{
    public final String text;
    
    public NamedTextValue(final String text) {
        super();
        this.text = text;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof NamedTextValue && ObjectChecks.areEqual(this.text, ((NamedTextValue)other).text));
    }
    
    @Override
    public int hashCode() {
        // String.hashCode is called directly, so text must be non-null for hashing even when
        // equals is never called.
        return this.text.hashCode();
    }
    
    @Override
    public String toString() {
        return ValueUtil.appendAndBuild(this.text, SharedHelpers.newBuilder().append(decodeString(0, 13, 18401)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {18354, 18325, 18323, 18312, 18319, 18310, 18377, 18327, 18304, 18317, 18324, 18308, 18396};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Character i is table entry i XORed with the key; all 13 entries are read.
            value[i] = (char)(NamedTextValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
