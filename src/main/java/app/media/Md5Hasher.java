package app.media;

import org.bouncycastle.crypto.digests.MD5Digest;

/** The MD5 digest, as a key derivation's hasher. */
public final class Md5Hasher extends MD5Digest implements KeyedCipher {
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
