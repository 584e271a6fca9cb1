package app.media;

import org.bouncycastle.crypto.params.DESParameters;

/** Fits a DES key to the cipher: each byte gets odd parity through its lowest bit (Bouncy Castle's DESParameters). */
public final class KeyAdjuster {
    public static void adjust(byte[] key) {
        DESParameters.setOddParity(key);
    }
}
