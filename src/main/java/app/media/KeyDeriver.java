package app.media;

/**
 * HKDF (RFC 5869) for the TLS 1.3 key schedule: Hkdf's expand, with extract.
 */
public class KeyDeriver extends Hkdf {
    /** HKDF-Extract: the HMAC of the input keying material under the salt. */
    public byte[] extract(byte[] salt, byte[] inputKeyMaterial) {
        return hmac(salt, inputKeyMaterial);
    }
}
