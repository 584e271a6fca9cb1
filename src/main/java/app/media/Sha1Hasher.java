package app.media;

import org.bouncycastle.crypto.digests.SHA1Digest;

/** The SHA-1 digest, as a key derivation's hasher. */
public final class Sha1Hasher extends DigestHasher {
    public Sha1Hasher() {
        super(new SHA1Digest());
    }
}
