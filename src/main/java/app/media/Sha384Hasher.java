package app.media;

import org.bouncycastle.crypto.digests.SHA384Digest;

/** The SHA-384 digest, as a key derivation's hasher. */
public final class Sha384Hasher extends SHA384Digest implements KeyedCipher {
    public Sha384Hasher(int kind) {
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
