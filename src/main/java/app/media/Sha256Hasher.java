package app.media;

import org.bouncycastle.crypto.digests.SHA256Digest;

/** The SHA-256 digest, as a key derivation's hasher. */
public final class Sha256Hasher extends DigestHasher {
    public Sha256Hasher() {
        super(new SHA256Digest());
    }
}
