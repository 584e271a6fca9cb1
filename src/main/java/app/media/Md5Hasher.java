package app.media;

import org.bouncycastle.crypto.digests.MD5Digest;

/** The MD5 digest, as a key derivation's hasher. */
public final class Md5Hasher extends DigestHasher {
    public Md5Hasher() {
        super(new MD5Digest());
    }
}
