package app.media;

import javax.crypto.spec.PBEKeySpec;

/**
 * A password-based key: the password (as a PBEKeySpec), the derivation scheme (type) and digest it is used with, and
 * the key and IV sizes, in bits, that it gives. Once destroyed it can no longer be used.
 */
public final class PbeConfig {
    public final PBEKeySpec spec;
    public final int type;
    public final int digest;
    public final int keySize;
    public final int ivSize;
    /** Derive from two zero bytes instead of the password. */
    public boolean tryWrong;
    public boolean destroyed;

    public PbeConfig(PBEKeySpec spec, int type, int digest, int keySize, int ivSize) {
        this.spec = spec;
        this.type = type;
        this.digest = digest;
        this.keySize = keySize;
        this.ivSize = ivSize;
    }

    /** Throws IllegalStateException once the key is destroyed. */
    public static void validate(PbeConfig config) {
        if (config.destroyed) {
            throw new IllegalStateException("key has been destroyed");
        }
    }

    /** The password as bytes, encoded as its scheme takes it. */
    public byte[] getEncoded() {
        return PbeKeyUtil.encodePassword(this.spec, this.type);
    }
}
