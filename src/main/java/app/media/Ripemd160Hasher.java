package app.media;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

/** The RIPEMD-160 digest, as a key derivation's hasher. */
public final class Ripemd160Hasher extends RIPEMD160Digest implements KeyedCipher {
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
