package app.media;

import org.bouncycastle.crypto.digests.SHA512Digest;

/** The SHA-512 digest, as a key derivation's hasher. */
public final class Sha512Hasher extends SHA512Digest implements KeyedCipher {
    public Sha512Hasher(int kind) {
    }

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
