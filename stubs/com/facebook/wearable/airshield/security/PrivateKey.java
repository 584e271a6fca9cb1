// Stand-in for the wearable link SDK's private key (com.facebook.wearable.airshield.security.PrivateKey), which no registry serves.
package com.facebook.wearable.airshield.security;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;

/** A new P-256 private key, from which its public key is recovered. */
public final class PrivateKey {
    private final KeyPair keyPair;

    public PrivateKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            this.keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key that goes with this private key, in its X.509 encoding. */
    public PublicKey recoverPublicKey() {
        return new PublicKey(this.keyPair.getPublic().getEncoded());
    }
}
