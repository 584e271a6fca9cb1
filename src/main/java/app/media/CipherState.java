package app.media;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * An AEAD record cipher: its key, the IV that each record's nonce is made from, and the Cipher.
 */
public final class CipherState implements RecordCipher {
    public final Key key;
    public final byte[] iv;
    public final Cipher cipher;

    public CipherState(Key key, byte[] iv, Cipher cipher) {
        this.key = key;
        this.iv = iv;
        this.cipher = cipher;
    }
}
