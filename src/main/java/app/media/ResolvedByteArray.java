/*
 * Holds a byte array and compares, hashes and prints it by content through java.util.Arrays. Two
 * instances with distinct arrays of equal bytes are therefore equal and share a hash. The text
 * form is a decoded label followed by the bytes in Arrays.toString form.
 */
package app.media;

import java.util.Arrays;

public final class ResolvedByteArray extends ResolvedMediaValue
{
    public final byte[] bytes;
    
    public ResolvedByteArray(final byte[] bytes) {
        super();
        // The caller's array is kept by reference, so changing its bytes later also changes this
        // object's equality and hash.
        this.bytes = bytes;
    }
    
    @Override
    public boolean equals(final Object other) {
        // The class check runs first and must match exactly, so the cast below only ever sees a
        // ResolvedByteArray.
        return this == other || (ObjectChecks.areEqual(this.getClass(), ClassUtils.classOf(other)) && Arrays.equals(this.bytes, ((ResolvedByteArray)other).bytes));
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
    
    @Override
    public String toString() {
        // Only table entries 94 to 105 are decoded here; for bytes {-1, 0} the appended part reads
        // "[-1, 0]".
        return ValueUtil.appendAndBuild(Arrays.toString(this.bytes), SharedHelpers.newBuilder().append(decodeString(94, 106, 17139)));
    }
    
    private static short[] encodedChars;
    
    static {
        encodedChars = new short[] {25841, 25834, 25843, 25843, 25791, 25852, 25854, 25841, 25841, 25840, 25835, 25791, 25853, 25850, 25791, 25852, 25854, 25836, 25835, 25791, 25835, 25840, 25791, 25841, 25840, 25841, 25778, 25841, 25834, 25843, 25843, 25791, 25835, 25830, 25839, 25850, 25791, 25852, 25840, 25842, 25777, 25832, 25847, 25854, 25835, 25836, 25854, 25839, 25839, 25777, 25846, 25841, 25849, 25837, 25854, 25777, 25848, 25837, 25854, 25839, 25847, 25838, 25843, 25777, 25842, 25850, 25831, 25777, 25854, 25837, 25848, 25840, 25777, 25822, 25837, 25848, 25840, 25804, 25852, 25854, 25843, 25854, 25837, 25801, 25854, 25843, 25834, 25850, 25777, 25821, 25830, 25835, 25850, 25836, 17073, 17034, 17031, 17046, 17024, 17115, 17029, 17042, 17055, 17030, 17046, 17102};
    }
    
    // Decodes a slice of the XOR-masked character table.
    private static String decodeString(final int from, final int to, final int key) {
        final char[] value = new char[to - from];
        for (int i = 0; i < to - from; ++i) {
            value[i] = (char)(ResolvedByteArray.encodedChars[from + i] ^ key);
        }
        return new String(value);
    }
}
