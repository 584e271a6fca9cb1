package app.media;

import org.bouncycastle.crypto.digests.GOST3411Digest;

/** The GOST R 34.11-94 digest, as a key derivation's hasher. */
public final class Gost3411Hasher extends GOST3411Digest implements KeyedCipher {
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
