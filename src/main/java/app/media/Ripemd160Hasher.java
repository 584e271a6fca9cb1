package app.media;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

/** The RIPEMD-160 digest, as a key derivation's hasher. */
public final class Ripemd160Hasher extends DigestHasher {
    public Ripemd160Hasher() {
        super(new RIPEMD160Digest());
    }
}
