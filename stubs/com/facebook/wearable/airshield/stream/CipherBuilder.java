// Stand-in for the wearable link SDK's cipher builder (com.facebook.wearable.airshield.stream.CipherBuilder), which no registry serves.
package com.facebook.wearable.airshield.stream;

import com.facebook.wearable.airshield.security.Hash;
import com.facebook.wearable.airshield.security.InitializationVector;
import com.facebook.wearable.airshield.security.PrivateKey;
import com.facebook.wearable.airshield.security.PublicKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * What one side of a link's handshake holds: its private key, a random seed, IV and challenge, and the peer's public
 * key once known. The challenge it sends is a SHA-256 digest over its challenge, seed, IV and its own public key.
 */
public final class CipherBuilder {
    public final PrivateKey privateKey = new PrivateKey();
    public byte[] seed = new byte[32];
    public InitializationVector initializationVector = new InitializationVector();
    public byte[] challenge = new byte[32];
    public PublicKey remotePublicKey;

    public CipherBuilder() {
        SecureRandom random = new SecureRandom();
        random.nextBytes(this.seed);
        random.nextBytes(this.challenge);
    }

    public Hash buildTxChallenge() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(this.challenge);
            digest.update(this.seed);
            digest.update(this.initializationVector.toByteArray());
            digest.update(this.privateKey.recoverPublicKey().serialize());
            return new Hash(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
