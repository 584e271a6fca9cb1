package app.media;

import org.bouncycastle.crypto.digests.SHA1Digest;

/** The SHA-1 digest, as a key derivation's hasher. */
public final class Sha1Hasher extends SHA1Digest implements KeyedCipher {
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
