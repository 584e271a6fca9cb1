/*
 * A stateless marker value: every MarkerValueA equals every other, all share one fixed hash code,
 * and toString gives a fixed masked label. INSTANCE is the shared copy.
 */
package app.media;

public final class MarkerValueA extends MarkerValue {
    private static short[] ENCODED = {20601, 20507, 20600, 20575, 20562};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final MarkerValueA INSTANCE = new MarkerValueA(0);

    public MarkerValueA() {}

    public MarkerValueA(int i) {}

    @Override
    public boolean equals(Object obj) {
        // Equality goes by type alone, so a fresh instance equals INSTANCE. The constant hash code
        // agrees with this.
        return this == obj || (obj instanceof MarkerValueA);
    }

    @Override
    public int hashCode() {
        return 595920712;
    }

    @Override
    public String toString() {
        return decode(0, 5, 20522);
    }
}
