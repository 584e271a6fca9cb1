/*
 * Wraps a long that packs two float components, with value classes of this shape stored unboxed as
 * the raw long and boxed through box. add and subtract work component by component: the first
 * component comes from SharedHelpers.unpackFirst, and the second from SharedHelpers.maskedFloat
 * with the 32-bit mask 4294967295L. copy and the arithmetic rebuild a packed long from two floats.
 * equals and hashCode use only the raw long.
 */
package app.media;

public final class Duration {
    /**
     * Masked character table used by toString through decode.
     */
    private static short[] encodedStrings = {18725, 18732, 18812, 18804, 18723, 18815, 18793, 18799};
    public final long value;

    /**
     * Each char is the table entry XORed with key, taken over the range from start up to end.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public Duration(long value) {
        this.value = value;
    }

    // Bits of mask select which components are taken from packed instead of the given floats
    public static long copy(float first, float second, int mask, long packed) {
        // Example: with mask 1 the first component comes from packed and the second from the
        // argument. With mask 3 both come from packed and both float arguments are ignored.
        return PairPacking.packPair((mask & 1) != 0 ? SharedHelpers.firstOf(packed) : first, (mask & 2) != 0 ? SharedHelpers.maskedFloat(4294967295L, packed) : second);
    }

    public static final long subtract(long Value1, long Value2) {
        // Example: (3, 5) minus (1, 2) gives (2, 3).
        return FloatPairs.packFloats(SharedHelpers.unpackFirst(Value1) - SharedHelpers.unpackFirst(Value2), SharedHelpers.maskedFloat(Value1, 4294967295L) - SharedHelpers.maskedFloat(Value2, 4294967295L));
    }

    public static final long add(long Value1, long Value2) {
        // Example: (3, 5) plus (1, 2) gives (4, 7).
        return FloatPairs.packFloats(SharedHelpers.unpackFirst(Value1) + SharedHelpers.unpackFirst(Value2), SharedHelpers.maskedFloat(Value1, 4294967295L) + SharedHelpers.maskedFloat(Value2, 4294967295L));
    }

    public static final Duration box(long v) {
        return new Duration(v);
    }

    public final long getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the raw packed bits, not the floats one by one.
        return (obj instanceof Duration) && this.value == ((Duration) obj).value;
    }

    @Override
    public int hashCode() {
        return StringUtils.hashOf(this.value);
    }

    @Override
    public String toString() {
        long v = this.value;
        StringBuilder sb = ArrayFiller.createBuilder();
        // Writes the first component, then a separator, then the second component, then the
        // decoded 8-char text at the end.
        sb.append(SharedHelpers.firstOf(v));
        Errors.appendSeparator(sb);
        return SharedHelpers.appendAndToString(decode(0, 8, 18700), sb.append(FloatPairs.secondOf(v)));
    }
}
