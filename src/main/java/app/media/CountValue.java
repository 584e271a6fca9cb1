/*
 * Immutable wrapper for a long count. Two CountValues are equal only when their numbers match
 * exactly. Its text form is a decoded 13-character label followed by the number.
 */
package app.media;

public final class CountValue extends ResolvedMediaValue
{
    public final long number;
    
    public CountValue(final long number) {
        this.number = number;
    }
    
    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof CountValue && this.number == ((CountValue)other).number);
    }
    
    @Override
    public int hashCode() {
        // StringUtils.hashLong receives only the number, so the hash depends on the same field
        // that equals compares.
        return StringUtils.hashLong(this.number);
    }
    
    @Override
    public String toString() {
        return ToStringFinisher.appendLongAndBuild(SharedHelpers.newBuilder().append(decodeString(0, 13, 18346)), this.number);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {18428, 18379, 18392, 18371, 18372, 18398, 18306, 18396, 18379, 18374, 18399, 18383, 18327};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Each char is one table entry XORed with the key; a range past the 13 entries would
            // throw ArrayIndexOutOfBoundsException.
            value[i] = (char)(CountValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
