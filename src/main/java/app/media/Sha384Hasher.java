package app.media;

import org.bouncycastle.crypto.digests.SHA384Digest;

/** The SHA-384 digest, as a key derivation's hasher. */
public final class Sha384Hasher extends DigestHasher {
    public Sha384Hasher(int kind) {
        super(new SHA384Digest());
    }
}
