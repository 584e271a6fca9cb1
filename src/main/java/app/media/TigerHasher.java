package app.media;

import org.bouncycastle.crypto.digests.TigerDigest;

/** The Tiger digest, as a key derivation's hasher. */
public final class TigerHasher extends DigestHasher {
    public TigerHasher() {
        super(new TigerDigest());
    }
}
