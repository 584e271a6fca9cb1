package app.media;

import common.CipherParams;
import common.IvParams;
import common.KeyParam;

/**
 * Derives a cipher's key (and IV) from a password (key), a salt and an iteration count. Sizes are in bits; the
 * kind's derive(length) gives that many bytes of key material.
 */
public abstract class CipherEngine {
    public byte[] key;
    public byte[] salt;
    public int iterations;

    /** length bytes of key material. */
    public abstract byte[] derive(int length);

    public CipherParams deriveKey(int keySize) {
        return new KeyParam(derive(keySize / 8));
    }

    public CipherParams deriveWithIv(int keySize, int ivSize) {
        int keyLength = keySize / 8;
        int ivLength = ivSize / 8;
        byte[] material = derive(keyLength + ivLength);
        byte[] key = java.util.Arrays.copyOfRange(material, 0, keyLength);
        byte[] iv = java.util.Arrays.copyOfRange(material, keyLength, keyLength + ivLength);
        return new IvParams(new KeyParam(key), iv);
    }
}
