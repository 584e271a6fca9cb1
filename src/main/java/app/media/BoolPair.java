/*
 * Immutable pair of two booleans with value-based equality, a hash built through BooleanHashing,
 * and a text form assembled from two decoded label pieces plus both values.
 */
package app.media;

public final class BoolPair {
    
    private static short[] encoded = {30251,30221,30235,30220,30264,30226,30225,30217,30259,30225,30234,30235,30226,30294,30231,30221,30256,30235,30217,30251,30221,30235,30220,30275,22003,22015,21942,21932,21900,21931,21926,21939,21946,21997,21986};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        // The second argument is an exclusive end index, so decode(24, 35, salt) yields 11
        // characters.
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final boolean first;
    
    public final boolean second;
    
    public BoolPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BoolPair)) return false;
        BoolPair that = (BoolPair) o;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!(this.first == that.first)) return false;
        if (!(this.second == that.second)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // The first field's hash is seeded by BooleanHashing.firstFieldHash and second is folded
        // in last, the same order that equals checks.
        return BooleanHashing.addLastHash(BooleanHashing.firstFieldHash(first), second);
    }
    
    @Override public String toString() {
        return ToStringEndings.finishWithBoolean(DataClassSupport.newBuilder().append(decode(0, 24, 30334)).append(first).append(decode(24, 35, 21983)), second);
    }
}
