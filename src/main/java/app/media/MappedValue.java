/*
 * FieldMarker subtype that, unlike the stateless marker singletons, carries a MappingInfo and
 * compares by it. Hashing uses the mapping alone, and the text form is a decoded 12-character
 * label followed by the mapping.
 */
package app.media;

public final class MappedValue extends FieldMarker
{
    public final MappingInfo mapping;
    
    public MappedValue(final MappingInfo mapping) {
        this.mapping = mapping;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof MappedValue && ObjectChecks.areEqual(this.mapping, ((MappedValue)other).mapping));
    }
    
    @Override
    public int hashCode() {
        // mapping must be non-null before hashing, because its hashCode is called directly.
        return this.mapping.hashCode();
    }
    
    @Override
    public String toString() {
        return ComposeChanges.appendAndBuild(this.mapping, SharedHelpers.newBuilder().append(decodeString(0, 12, 21493)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] { 21427, 21404, 21389, 21392, 21393, 21469, 21404, 21403, 21403, 21392, 21383, 21448 };
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Each char is one table entry XORed with the key.
            value[i] = (char)(MappedValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
