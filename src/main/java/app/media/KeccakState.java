package app.media;

/**
 * The SHA-3 digest (a Keccak sponge of 1600 bits): the caller gives it its 25 lanes and a 192-byte input queue, then
 * init sets its output length (224, 256, 384 or 512 bits), which fixes its rate.
 */
public final class KeccakState implements KeyedCipher {
    private static final long[] ROUND_CONSTANTS = {
            0x0000000000000001L, 0x0000000000008082L, 0x800000000000808AL, 0x8000000080008000L,
            0x000000000000808BL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
            0x000000000000008AL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000AL,
            0x000000008000808BL, 0x800000000000008BL, 0x8000000000008089L, 0x8000000000008003L,
            0x8000000000008002L, 0x8000000000000080L, 0x000000000000800AL, 0x800000008000000AL,
            0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L};
    private static final int[] ROTATIONS = {
            0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15, 21, 8, 18, 2, 61, 56, 14};

    public long[] lanes;
    public byte[] queue;
    public int bitLength;
    /** The bytes of input that one permutation takes. */
    public int rate;
    /** How many bytes wait in the queue. */
    public int queued;

    public KeccakState(int kind) {
    }

    /** Sets the output length and starts a new digest. */
    public static void init(KeccakState state, int bitLength) {
        state.bitLength = bitLength;
        state.rate = (1600 - 2 * bitLength) / 8;
        state.reset();
    }

    @Override
    public String describe() {
        return getAlgorithmName();
    }

    @Override
    public String getAlgorithmName() {
        return "SHA3-" + this.bitLength;
    }

    @Override
    public int getDigestSize() {
        return this.bitLength / 8;
    }

    @Override
    public int getBlockSize() {
        return getDigestSize();
    }

    @Override
    public int getByteLength() {
        return this.rate;
    }

    @Override
    public int getExtra() {
        return getByteLength();
    }

    @Override
    public void update(byte in) {
        this.queue[this.queued++] = in;
        if (this.queued == this.rate) {
            absorbQueue();
        }
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        for (int i = 0; i < length; i++) {
            update(in[offset + i]);
        }
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        // SHA-3 padding: the domain bits 01, then 1, zeros and a final 1 at the end of the block.
        java.util.Arrays.fill(this.queue, this.queued, this.rate, (byte) 0);
        this.queue[this.queued] ^= 0x06;
        this.queue[this.rate - 1] ^= (byte) 0x80;
        this.queued = this.rate;
        absorbQueue();
        int size = getDigestSize();
        for (int i = 0; i < size; i++) {
            out[offset + i] = (byte) (this.lanes[i / 8] >>> (8 * (i % 8)));
        }
        reset();
        return size;
    }

    @Override
    public void reset() {
        java.util.Arrays.fill(this.lanes, 0L);
        java.util.Arrays.fill(this.queue, (byte) 0);
        this.queued = 0;
    }

    private void absorbQueue() {
        for (int i = 0; i < this.rate; i++) {
            this.lanes[i / 8] ^= (this.queue[i] & 0xFFL) << (8 * (i % 8));
        }
        this.queued = 0;
        permute(this.lanes);
    }

    /** Keccak-f[1600]: 24 rounds of theta, rho and pi, chi and iota over the lanes (lane x + 5 y). */
    private static void permute(long[] a) {
        long[] c = new long[5];
        long[] b = new long[25];
        for (int round = 0; round < 24; round++) {
            for (int x = 0; x < 5; x++) {
                c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            }
            for (int x = 0; x < 5; x++) {
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5) {
                    a[x + y] ^= d;
                }
            }
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], ROTATIONS[x + 5 * y]);
                }
            }
            for (int y = 0; y < 25; y += 5) {
                for (int x = 0; x < 5; x++) {
                    a[x + y] = b[x + y] ^ (~b[(x + 1) % 5 + y] & b[(x + 2) % 5 + y]);
                }
            }
            a[0] ^= ROUND_CONSTANTS[round];
        }
    }
}
