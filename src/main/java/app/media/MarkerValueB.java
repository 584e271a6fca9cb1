/*
 * A stateless marker value: every MarkerValueB equals every other, all share one fixed hash code,
 * and toString gives a fixed masked label. INSTANCE is the shared copy.
 */
package app.media;

public final class MarkerValueB extends MarkerValue {
    private static short[] ENCODED = {16996, 16901, 17017, 16962, 16975};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final MarkerValueB INSTANCE = new MarkerValueB(0);

    public MarkerValueB() {}

    public MarkerValueB(int i) {}

    @Override
    public boolean equals(Object obj) {
        // Equality goes by type alone, so a fresh instance equals INSTANCE. The constant hash code
        // agrees with this.
        return this == obj || (obj instanceof MarkerValueB);
    }

    @Override
    public int hashCode() {
        return 595946659;
    }

    @Override
    public String toString() {
        return decode(0, 5, 16951);
    }
}
