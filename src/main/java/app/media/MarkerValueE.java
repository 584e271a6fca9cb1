/*
 * A stateless marker value: every MarkerValueE equals every other, all share one fixed hash code,
 * and toString gives a fixed masked label. INSTANCE is the shared copy.
 */
package app.media;

public final class MarkerValueE extends MarkerValue {
    private static short[] ENCODED = {18919, 18908, 18905, 18908, 18909, 18885, 18908};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final MarkerValueE INSTANCE = new MarkerValueE(0);

    public MarkerValueE() {}

    public MarkerValueE(int i) {}

    @Override
    public boolean equals(Object obj) {
        // Equality goes by type alone, so any instance equals INSTANCE. The constant hash code
        // keeps hashed collections in line with that.
        return this == obj || (obj instanceof MarkerValueE);
    }

    @Override
    public int hashCode() {
        return 698446779;
    }

    @Override
    public String toString() {
        return decode(0, 7, 18866);
    }
}
