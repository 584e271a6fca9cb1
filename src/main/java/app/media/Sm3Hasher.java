package app.media;

import org.bouncycastle.crypto.digests.SM3Digest;

/** The SM3 digest, as a key derivation's hasher. */
public final class Sm3Hasher extends DigestHasher {
    public Sm3Hasher() {
        super(new SM3Digest());
    }
}
