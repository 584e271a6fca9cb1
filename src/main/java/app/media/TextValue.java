/*
 * Immutable String holder that implements FieldValue directly. It compares and hashes by the text,
 * and prints a decoded 16-character label followed by the text through ValueUtil.appendAndBuild.
 */
package app.media;

public final class TextValue implements FieldValue
{
    public final String text;
    
    public TextValue(final String text) {
        super();
        this.text = text;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof TextValue && ObjectChecks.areEqual(this.text, ((TextValue)other).text));
    }
    
    @Override
    public int hashCode() {
        // String.hashCode is called directly, so a TextValue built with null text cannot be
        // hashed.
        return this.text.hashCode();
    }
    
    @Override
    public String toString() {
        return ValueUtil.appendAndBuild(this.text, SharedHelpers.newBuilder().append(decodeString(0, 16, 19750)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {19808, 19791, 19779, 19786, 19778, 19816, 19783, 19787, 19779, 19726, 19792, 19783, 19786, 19795, 19779, 19739};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Each char is the matching table entry XORed with the key; the call in toString reads
            // all 16 entries.
            value[i] = (char)(TextValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
