package app.media;

import com.facebook.wearable.airshield.stream.CipherBuilder;

/**
 * Puts a secure channel's new send cipher in place.
 */
public final class CipherUpdate {
    public final CipherBuilder cipher;

    public CipherUpdate(CipherBuilder cipher) {
        this.cipher = cipher;
    }

    public void apply(SecureChannel channel) {
        channel.txCipher = this.cipher;
    }
}
