package common;

import org.bouncycastle.crypto.engines.Salsa20Engine;

/**
 * The Salsa20 stream cipher (20 rounds). Its state is set up by the caller (XSalsaBox derives it
 * from a key and a 24-byte nonce); processBytes then XORs data with the keystream, 64 bytes a
 * block, counting the blocks in state words 8 and 9.
 */
public final class SalsaStreamCipher {
    /** "expand 16-byte k" then "expand 32-byte k", as little-endian words. */
    public static final int[] CONSTANTS = {
            0x61707865, 0x3120646e, 0x79622d36, 0x6b206574,
            0x61707865, 0x3320646e, 0x79622d32, 0x6b206574
    };

    public final int[] state = new int[16];
    public final int[] workingState = new int[16];
    public final byte[] keyStream = new byte[64];
    public int index;
    public int counterWord0;
    public int counterWord1;
    public int counterWord2;
    public boolean initialised;

    /** Runs the 20 rounds on input and adds input back in, giving one keystream block in output. */
    public static void core(int[] input, int[] output) {
        Salsa20Engine.salsaCore(20, input, output);
    }

    /**
     * XORs len bytes of in from inOff with the keystream into out from outOff. At most 2^70 bytes
     * go through one key and nonce.
     */
    public void processBytes(byte[] in, byte[] out, int inOff, int len, int outOff) {
        if (!initialised) {
            throw new IllegalStateException("Salsa20 not initialised");
        }
        if (inOff + len > in.length) {
            throw new IllegalArgumentException("input buffer too short");
        }
        if (outOff + len > out.length) {
            throw new IllegalArgumentException("output buffer too short");
        }
        if (limitExceeded(len)) {
            throw new IllegalStateException("2^70 byte limit per IV would be exceeded; Change IV");
        }
        for (int i = 0; i < len; i++) {
            out[outOff + i] = (byte) (keyStream[index] ^ in[inOff + i]);
            index = (index + 1) & 63;
            if (index == 0) {
                advanceCounter();
                generateKeyStream();
            }
        }
    }

    private void advanceCounter() {
        if (++state[8] == 0) {
            ++state[9];
        }
    }

    private void generateKeyStream() {
        core(state, workingState);
        for (int i = 0; i < 16; i++) {
            int word = workingState[i];
            keyStream[i * 4] = (byte) word;
            keyStream[i * 4 + 1] = (byte) (word >>> 8);
            keyStream[i * 4 + 2] = (byte) (word >>> 16);
            keyStream[i * 4 + 3] = (byte) (word >>> 24);
        }
    }

    // Adds len to the 96-bit byte count held in the three counter words.
    private boolean limitExceeded(int len) {
        long low = (counterWord0 & 0xFFFFFFFFL) + len;
        counterWord0 = (int) low;
        if ((low >>> 32) != 0 && ++counterWord1 == 0) {
            ++counterWord2;
        }
        return (counterWord2 & 0x40) != 0;
    }
}
