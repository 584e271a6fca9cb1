/*
 * Immutable long holder that implements FieldValue directly instead of extending a value base
 * class. Equality needs exactly the same long, hashing goes through StringUtils.hashLong, and the
 * text form is a decoded 16-character label followed by the number.
 */
package app.media;

public final class LongValue2 implements FieldValue
{
    public final long value;
    
    public LongValue2(final long value) {
        this.value = value;
    }
    
    @Override
    public boolean equals(final Object other) {
        // Primitive comparison of the two longs, so no rounding or boxing is involved.
        return this == other || (other instanceof LongValue2 && this.value == ((LongValue2)other).value);
    }
    
    @Override
    public int hashCode() {
        return StringUtils.hashLong(this.value);
    }
    
    @Override
    public String toString() {
        return ToStringFinisher.appendLongAndBuild(SharedHelpers.newBuilder().append(decodeString(0, 16, 16723)), this.value);
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {16671, 16698, 16672, 16679, 16666, 16701, 16695, 16694, 16683, 16763, 16677, 16690, 16703, 16678, 16694, 16750};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            // Character i is table entry i XORed with the key; the call in toString reads all 16
            // entries.
            value[i] = (char)(LongValue2.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
