/*
 * Immutable triple of ints with field-wise equality, a polynomial hash in base 31, and a text form
 * listing third, second, then first.
 */
package app.media;

public final class IntTriple {
    
    private static short[] encoded = {22307,22287,22298,22285,22278,22332,22283,22301,22299,22274,22298,22342,22301,22298,22287,22300,22298,22311,22272,22282,22283,22294,22355,22560,22572,22624,22633,22626,22635,22648,22628,22577,20198,20202,20137,20133,20153,20158,20215};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final int first;
    
    public final int second;
    
    public final int third;
    
    /**
     * Arguments are stored in reverse: a goes to third, b to second and c to first, so new
     * IntTriple(1, 2, 3) has first 3 and third 1.
     */
    public IntTriple(int a, int b, int c) {
        third = a;
        second = b;
        first = c;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IntTriple)) return false;
        IntTriple that = (IntTriple) o;
        if (!(this.third == that.third)) return false;
        if (!(this.second == that.second)) return false;
        if (!(this.first == that.first)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // For new IntTriple(1, 2, 3) this gives (1 * 31 + 2) * 31 + 3 = 33 * 31 + 3 = 1026; int
        // overflow simply wraps.
        return (third * 31 + second) * 31 + first;
    }
    
    @Override public String toString() {
        return ToStringSupport.finishWithInt(DataClassSupport.newBuilder().append(decode(0, 23, 22382)).append(third).append(decode(23, 32, 22540)).append(second)
                .append(decode(32, 39, 20170)), first);
    }
}
