package app.media;

import org.bouncycastle.crypto.digests.SHA256Digest;

/** The SHA-256 digest, as a key derivation's hasher. */
public final class Sha256Hasher extends SHA256Digest implements KeyedCipher {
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
