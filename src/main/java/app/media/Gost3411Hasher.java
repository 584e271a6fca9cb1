package app.media;

import org.bouncycastle.crypto.digests.GOST3411Digest;

/** The GOST R 34.11-94 digest, as a key derivation's hasher. */
public final class Gost3411Hasher extends DigestHasher {
    public Gost3411Hasher() {
        super(new GOST3411Digest());
    }
}
