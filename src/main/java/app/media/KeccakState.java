package app.media;

import org.bouncycastle.crypto.digests.SHA3Digest;

/**
 * The SHA-3 digest, Bouncy Castle's: init sets its output length (224, 256, 384 or 512 bits). The lanes and
 * input queue its caller gives it go unused, as the digest keeps its own state.
 */
public final class KeccakState extends DigestHasher {
    public long[] lanes;
    public byte[] queue;

    public KeccakState(int kind) {
        super(null);
    }

    /** Sets the output length and starts a new digest. */
    public static void init(KeccakState state, int bitLength) {
        state.digest = new SHA3Digest(bitLength);
    }
}
