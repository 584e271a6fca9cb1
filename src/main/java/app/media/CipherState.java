package app.media;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * An AEAD record cipher: its key, the IV that each record's nonce is made from, and the Cipher.
 * The handshake builds it empty and sets it with init(key, iv) for AES-128-GCM, the one cipher
 * suite it takes (TLS_AES_128_GCM_SHA256).
 */
public final class CipherState implements RecordSink {
    public Key key;
    public byte[] iv;
    public Cipher cipher;

    public CipherState(Key key, byte[] iv, Cipher cipher) {
        this.key = key;
        this.iv = iv;
        this.cipher = cipher;
    }

    /**
     * The argument is ignored.
     */
    public CipherState(int ignored) {
    }

    public void init(byte[] key, byte[] iv) {
        try {
            this.cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw AndroidUtils.wrapTlsAlertException(e);
        }
        this.key = new SecretKeySpec(key, "AES");
        this.iv = iv;
    }
}
