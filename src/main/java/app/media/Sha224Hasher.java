package app.media;

import org.bouncycastle.crypto.digests.SHA224Digest;

/** The SHA-224 digest, as a key derivation's hasher. */
public final class Sha224Hasher extends DigestHasher {
    public Sha224Hasher() {
        super(new SHA224Digest());
    }
}
