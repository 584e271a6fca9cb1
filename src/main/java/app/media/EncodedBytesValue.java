/*
 * Holds a byte array and bases equality, hashing and text on the array's contents rather than on
 * its identity. Two instances whose separate arrays hold the same bytes are equal and hash alike,
 * because equals and hashCode both go through java.util.Arrays. The text form is a decoded label
 * followed by the bytes in Arrays.toString form.
 */
package app.media;

import java.util.Arrays;

public final class EncodedBytesValue extends ResolvedMediaValue
{
    public final byte[] bytes;
    
    public EncodedBytesValue(final byte[] bytes) {
        super();
        // The array is stored as passed, so later writes to it by the caller change this value's
        // equality and hash.
        this.bytes = bytes;
    }
    
    @Override
    public boolean equals(final Object other) {
        // The cast is reached only after the class check has matched, so it cannot fail for an
        // object of another type.
        return this == other || (ObjectChecks.areEqual(this.getClass(), ClassUtils.classOf(other)) && Arrays.equals(this.bytes, ((EncodedBytesValue)other).bytes));
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
    
    @Override
    public String toString() {
        // Only table entries 94 to 105 are read here; for bytes {1, 2} the appended part is "[1,
        // 2]".
        return ValueUtil.appendAndBuild(Arrays.toString(this.bytes), SharedHelpers.newBuilder().append(decodeString(94, 106, 29342)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {32217, 32194, 32219, 32219, 32151, 32212, 32214, 32217, 32217, 32216, 32195, 32151, 32213, 32210, 32151, 32212, 32214, 32196, 32195, 32151, 32195, 32216, 32151, 32217, 32216, 32217, 32154, 32217, 32194, 32219, 32219, 32151, 32195, 32206, 32199, 32210, 32151, 32212, 32216, 32218, 32153, 32192, 32223, 32214, 32195, 32196, 32214, 32199, 32199, 32153, 32222, 32217, 32209, 32197, 32214, 32153, 32208, 32197, 32214, 32199, 32223, 32198, 32219, 32153, 32218, 32210, 32207, 32153, 32214, 32197, 32208, 32216, 32153, 32246, 32197, 32208, 32216, 32228, 32212, 32214, 32219, 32214, 32197, 32225, 32214, 32219, 32194, 32210, 32153, 32241, 32222, 32207, 32210, 32211, 29400, 29431, 29414, 29435, 29434, 29366, 29416, 29439, 29426, 29419, 29435, 29347};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(EncodedBytesValue.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
