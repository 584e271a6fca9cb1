package app.media;

import org.bouncycastle.crypto.digests.MD2Digest;

/** The MD2 digest, as a key derivation's hasher. */
public final class Md2Hasher extends DigestHasher {
    public Md2Hasher() {
        super(new MD2Digest());
    }
}
