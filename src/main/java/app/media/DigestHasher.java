package app.media;

import org.bouncycastle.crypto.ExtendedDigest;

/** A Bouncy Castle digest as a key derivation's hasher: the named hashers each hand on to the digest they give. */
public abstract class DigestHasher implements KeyedCipher {
    protected ExtendedDigest digest;

    protected DigestHasher(ExtendedDigest digest) {
        this.digest = digest;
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

    @Override
    public String getAlgorithmName() {
        return this.digest.getAlgorithmName();
    }

    @Override
    public int getDigestSize() {
        return this.digest.getDigestSize();
    }

    @Override
    public int getByteLength() {
        return this.digest.getByteLength();
    }

    @Override
    public void update(byte in) {
        this.digest.update(in);
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        this.digest.update(in, offset, length);
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        return this.digest.doFinal(out, offset);
    }

    @Override
    public void reset() {
        this.digest.reset();
    }
}
