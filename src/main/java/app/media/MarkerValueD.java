/*
 * A stateless marker value: every MarkerValueD equals every other, all share one fixed hash code,
 * and toString gives a fixed masked label. INSTANCE is the shared copy.
 */
package app.media;

public final class MarkerValueD extends MarkerValue {
    private static short[] ENCODED = {19149, 19116, 19148, 19179, 19174};

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final MarkerValueD INSTANCE = new MarkerValueD(0);

    public MarkerValueD() {}

    public MarkerValueD(int i) {}

    @Override
    public boolean equals(Object obj) {
        // Equality goes by type alone, so a fresh instance equals INSTANCE. The constant hash code
        // agrees with this.
        return this == obj || (obj instanceof MarkerValueD);
    }

    @Override
    public int hashCode() {
        return 595950503;
    }

    @Override
    public String toString() {
        return decode(0, 5, 19102);
    }
}
