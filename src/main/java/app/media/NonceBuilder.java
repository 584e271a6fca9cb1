package app.media;

/**
 * Makes a TLS 1.3 record nonce: the IV with the 64-bit record sequence number, big-endian and
 * padded on the left, XORed into it.
 */
public final class NonceBuilder {
    private NonceBuilder() {
    }

    public static byte[] buildNonce(long sequenceNumber, byte[] iv) {
        byte[] nonce = iv.clone();
        for (int i = 0; i < 8; i++) {
            nonce[nonce.length - 1 - i] ^= (byte) (sequenceNumber >>> (8 * i));
        }
        return nonce;
    }
}
