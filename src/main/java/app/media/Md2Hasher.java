package app.media;

import org.bouncycastle.crypto.digests.MD2Digest;

/** The MD2 digest, as a key derivation's hasher. */
public final class Md2Hasher extends MD2Digest implements KeyedCipher {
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
