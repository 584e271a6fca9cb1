/*
 * A stateless SingleValueKey: every MarkerValueF equals every other, all share one fixed hash
 * code, and toString gives a fixed masked label. INSTANCE is the shared copy.
 */
package app.media;

public final class MarkerValueF extends SingleValueKey {
    private static short[] ENCODED = {23523, 23489, 23502, 23491, 23493, 23500};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final MarkerValueF INSTANCE = new MarkerValueF(0);

    public MarkerValueF() {}

    public MarkerValueF(int i) {}

    @Override
    public boolean equals(Object obj) {
        // Equality goes by type alone, so any instance equals INSTANCE. The constant hash code
        // keeps hashed collections in line with that.
        return this == obj || (obj instanceof MarkerValueF);
    }

    @Override
    public int hashCode() {
        return 1771362026;
    }

    @Override
    public String toString() {
        return decode(0, 6, 23456);
    }
}
