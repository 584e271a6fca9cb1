package app.media;

import org.bouncycastle.crypto.digests.SHA224Digest;

/** The SHA-224 digest, as a key derivation's hasher. */
public final class Sha224Hasher extends SHA224Digest implements KeyedCipher {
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
