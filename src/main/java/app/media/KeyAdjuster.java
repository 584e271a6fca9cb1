package app.media;

/** Fits a DES key to the cipher: each byte gets odd parity through its lowest bit. */
public final class KeyAdjuster {
    public static void adjust(byte[] key) {
        for (int i = 0; i < key.length; i++) {
            int high = key[i] & 0xFE;
            key[i] = (byte) (Integer.bitCount(high) % 2 == 0 ? high | 1 : high);
        }
    }
}
