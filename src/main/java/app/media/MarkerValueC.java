/*
 * A stateless marker value: every MarkerValueC equals every other, all share one fixed hash code,
 * and toString gives a fixed masked label. INSTANCE is the shared copy.
 */
package app.media;

public final class MarkerValueC extends MarkerValue {
    private static short[] ENCODED = {24459, 24554, 24470, 24493, 24480, 24458, 24493, 24480};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final MarkerValueC INSTANCE = new MarkerValueC(0);

    public MarkerValueC() {}

    public MarkerValueC(int i) {}

    @Override
    public boolean equals(Object obj) {
        // Equality goes by type alone, so any instance equals INSTANCE. The constant hash code
        // keeps hashed collections in line with that.
        return this == obj || (obj instanceof MarkerValueC);
    }

    @Override
    public int hashCode() {
        return -1547800846;
    }

    @Override
    public String toString() {
        return decode(0, 8, 24536);
    }
}
