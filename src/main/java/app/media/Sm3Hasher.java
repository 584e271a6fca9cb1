package app.media;

import org.bouncycastle.crypto.digests.SM3Digest;

/** The SM3 digest, as a key derivation's hasher. */
public final class Sm3Hasher extends SM3Digest implements KeyedCipher {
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
