package common;

import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The one-time authenticator (Poly1305) that tags a box: a 32-byte key, a 16-byte tag.
 */
public final class MacAuthenticator {
    private final Poly1305 mac = new Poly1305();

    public void init(KeyParam key) {
        mac.init(new KeyParameter(key.key));
    }

    public void update(byte[] input, int offset, int length) {
        mac.update(input, offset, length);
    }

    /** Writes the 16-byte tag at out[offset] and resets for the next message. */
    public int doFinal(byte[] out, int offset) {
        return mac.doFinal(out, offset);
    }
}
