package app.media;

import org.bouncycastle.crypto.digests.TigerDigest;

/** The Tiger digest, as a key derivation's hasher. */
public final class TigerHasher extends TigerDigest implements KeyedCipher {
    @Override
    public String describe() {
        return getAlgorithmName();
    }

    @Override
    public int getBlockSize() {
        return getDigestSize();
    }

    @Override
    public int getExtra() {
        return getByteLength();
    }
}
