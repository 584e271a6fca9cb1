package app.media;

import org.bouncycastle.math.ec.rfc7748.X25519;

/**
 * The x25519 key agreement of the key share (named group 29).
 */
public final class KeyShareAgreement {
    /** The 32-byte shared secret of the client's private key and the server's public key share. */
    public byte[] computeSharedSecret(byte[] privateKey, byte[] peerPublicKey) {
        byte[] secret = new byte[X25519.POINT_SIZE];
        if (!X25519.calculateAgreement(privateKey, 0, peerPublicKey, 0, secret, 0)) {
            throw ArrayFiller.newAlert("x25519 key share gives an all-zero secret", (byte) 47);
        }
        return secret;
    }
}
