package app.media;

import org.bouncycastle.crypto.digests.SHA512Digest;

/** The SHA-512 digest, as a key derivation's hasher. */
public final class Sha512Hasher extends DigestHasher {
    public Sha512Hasher(int kind) {
        super(new SHA512Digest());
    }
}
