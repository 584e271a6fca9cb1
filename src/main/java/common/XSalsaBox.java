/*
 * Provides authenticated encryption of byte arrays under a 32-byte key and a 24-byte nonce.
 * createCipher derives a subkey from the key and the first 16 nonce bytes with one run of
 * SalsaStreamCipher.core, loads the last 8 nonce bytes and precomputes the first keystream block.
 * encrypt and decrypt each take the first 32 keystream bytes as a one-time MAC key and use the
 * continuing keystream for the message, so both consume keystream in the same order. A box is a
 * 16-byte MacAuthenticator tag followed by ciphertext as long as the message, and the tag covers
 * only the ciphertext.
 */
package common;

import com.whatsapp.util.Log;

import java.security.MessageDigest;

public abstract class XSalsaBox {
    private static short[] charTable = {-6645, -6656, -6606, -6593, -6624, -6606, -6559, -6557, -3896, -3956, -3961, -3955, -3941, -3962, -3889, -3940, -3896, -3941, -3939, -3944, -3944, -3961, -3942, -3940, -3896, -3942, -3955, -3899, -3967, -3962, -3967, -3940, -3896, -3937, -3967, -3940, -3968, -3896, -3962, -3939, -3964, -3964, -3896, -3965, -3955, -3951, -3788, -3745, -3727, -3731, -3772, -3723, -3738, -3723, -3719, -3727, -3744, -3727, -3738, -3788, -3721, -3723, -3718, -3788, -3718, -3717, -3744, -3788, -3722, -3727, -3788, -3718, -3743, -3720, -3720, -3788, -3726, -3717, -3738, -3788, -3726, -3715, -3738, -3737, -3744, -3788, -3715, -3718, -3715, -3744, -3715, -3723, -3720, -3715, -3737, -3723, -3744, -3715, -3717, -3718, -3545, -3540, -3554, -3565, -3572, -3554, -3507, -3505, -119, -37, -52, -40, -36, -64, -37, -52, -38, -119, -56, -119, -101, -100, -97, -119, -53, -64, -35, -119, -62, -52, -48, -3109, -3120, -3102, -3089, -3088, -3102, -3151, -3149, -1870, -1829, -1796, -1797, -1818, -1870, -1822, -1805, -1824, -1805, -1793, -1801, -1818, -1801, -1824, -1823, -1870, -1793, -1817, -1823, -1818, -1870, -1807, -1795, -1796, -1818, -1805, -1797, -1796, -1870, -1805, -1870, -1831, -1801, -1813, -1854, -1805, -1824, -1805, -1793, -1801, -1818, -1801, -1824, -1870, -1862, -1795, -1824, -1870, -1796, -1817, -1794, -1794, -1870, -1804, -1795, -1824, -1870, -1824, -1801, -1857, -1797, -1796, -1797, -1818, -1861, -680, -685, -671, -660, -653, -671, -718, -720, -2039, -1957, -1972, -1960, -1956, -1984, -1957, -1972, -1958, -2039, -1972, -1967, -1976, -1974, -1955, -1979, -1968, -2039, -455, -389, -416, -403, -388, -406, -455, -394, -385, -455, -432, -433, -5909, -5920, -5934, -5921, -5952, -5934, -6015, -6013, -5917, -5924, -5921, -5942, -6014, -6016, -6013, -6010, -5988, -5929, -5930, -5936, -5951, -5942, -5949, -5945, -5997, -5917, -5951, -5930, -5952, -5930, -5923, -5945, -5930, -5929, -5997, -5890, -5902, -5904, -5997, -5929, -5924, -5930, -5952, -5923, -5996, -5945, -5997, -5922, -5934, -5945, -5936, -5925, -5997, -5936, -5934, -5921, -5936, -5946, -5921, -5934, -5945, -5930, -5929, -5997, -5890, -5902, -5904, -5997, -5989, -5890, -5902, -5904, -5997, -5949, -5951, -5930, -5949, -5930, -5923, -5929, -5930, -5929, -5990};

    /**
     * Returns end − start chars, each being charTable[start + k] XORed with key.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (charTable[start + k] ^ key);
        }
        return new String(chars);
    }

    public static SalsaStreamCipher createCipher(byte[] key, byte[] nonce) {
        SalsaStreamCipher engine = new SalsaStreamCipher();
        IvParams ivParams = new IvParams(new KeyParam(key), nonce);
        byte[] iv = ivParams.iv;
        // The nonce must be exactly 24 bytes; the exception message ends with that required
        // length, 24.
        if (iv.length != 24) {
            StringBuilder newBuilder = CoreUtils.newBuilder();
            newBuilder.append(decodeChars(205, 213, -768));
            newBuilder.append(decodeChars(213, 231, -2007));
            newBuilder.append(24);
            throw ComposeChanges.newException(decodeChars(231, 243, -487), newBuilder);
        } else if (ivParams.params != null) {
            CipherParams cipherParams = ivParams.params;
            // Only a KeyParam inner parameter is accepted; any other type ends in the exception
            // below.
            if (cipherParams instanceof KeyParam) {
                byte[] keyBytes = ((KeyParam) cipherParams).key;
                // The key must be exactly 32 bytes; a 16-byte key, for example, throws here before
                // any state is written.
                if (keyBytes.length != 32) {
                    StringBuilder newBuilder2 = CoreUtils.newBuilder();
                    newBuilder2.append(decodeChars(100, 108, -3457));
                    throw ComposeChanges.newException(decodeChars(108, 131, -87), newBuilder2);
                }
                // Derive the subkey from the key and the first half of the nonce, then load the rest of the nonce
                int[] state = engine.state;
                // Four constant words go on the diagonal, at indices 0, 5, 10 and 15, taken from
                // CONSTANTS entries 4 to 7.
                state[0] = SalsaStreamCipher.CONSTANTS[4];
                state[5] = SalsaStreamCipher.CONSTANTS[5];
                state[10] = SalsaStreamCipher.CONSTANTS[6];
                state[15] = SalsaStreamCipher.CONSTANTS[7];
                int i = 0;
                // i runs from 1 to 4, so key bytes 0–15 (offsets 0, 4, 8, 12) fill words 1–4; the
                // next loop puts key bytes 16–31 into words 11–14.
                do {
                    i++;
                    WordLoader.load(keyBytes, state, (i - 1) * 4, i);
                } while (i < 4);
                int i2 = 0;
                do {
                    WordLoader.load(keyBytes, state, (i2 * 4) + 16, i2 + 11);
                    i2++;
                } while (i2 < 4);
                int i3 = 0;
                do {
                    // Nonce bytes 0–7 go to words 6–7 and nonce bytes 8–15 to words 8–9, so only
                    // the first 16 nonce bytes enter the derivation.
                    WordLoader.load(iv, state, i3 * 4, i3 + 6);
                    i3++;
                } while (i3 < 2);
                int i4 = 0;
                do {
                    WordLoader.load(iv, state, (i4 * 4) + 8, i4 + 8);
                    i4++;
                } while (i4 < 2);
                int[] mixed = new int[16];
                SalsaStreamCipher.core(engine.state, mixed);
                int[] words = engine.state;
                // Each subkey word is a core output word minus the input word at the same index:
                // outputs 0, 5, 10, 15 and 6–9 become words 1–4 and 11–14, overwriting the
                // original key in place while the constants stay.
                words[1] = mixed[0] - words[0];
                words[2] = mixed[5] - words[5];
                words[3] = mixed[10] - words[10];
                words[4] = mixed[15] - words[15];
                words[11] = mixed[6] - words[6];
                words[12] = mixed[7] - words[7];
                words[13] = mixed[8] - words[8];
                words[14] = mixed[9] - words[9];
                int i5 = 0;
                do {
                    // Nonce bytes 16–23 now replace words 6–7, since the first 16 nonce bytes have
                    // already been used for the derivation.
                    WordLoader.load(iv, words, (i5 * 4) + 16, i5 + 6);
                    i5++;
                } while (i5 < 2);
                // Words 8 and 9, which held nonce bytes during the derivation, are cleared
                // together with the index and counter fields, so output starts from a fresh
                // position.
                engine.index = 0;
                engine.counterWord0 = 0;
                engine.counterWord1 = 0;
                engine.counterWord2 = 0;
                engine.state[9] = 0;
                engine.state[8] = 0;
                byte[] keyStream = engine.keyStream;
                int[] workingState = engine.workingState;
                // The first 64-byte block is computed up front: the 16 core output words are
                // written by ParcelHelper.putInt at offsets 0, 4, …, 60 of keyStream, and
                // initialised is set only after that.
                SalsaStreamCipher.core(engine.state, workingState);
                int i6 = 0;
                do {
                    ParcelHelper.putInt(workingState[i6], keyStream, i6 * 4);
                    i6++;
                } while (i6 < 16);
                engine.initialised = true;
                return engine;
            }
            StringBuilder newBuilder3 = CoreUtils.newBuilder();
            newBuilder3.append(decodeChars(131, 139, -3197));
            throw ComposeChanges.newException(decodeChars(139, 205, -1902), newBuilder3);
        } else {
            // With no inner key parameter, the exception type depends on whether the engine
            // already reports itself initialised.
            StringBuilder newBuilder4 = CoreUtils.newBuilder();
            newBuilder4.append(decodeChars(0, 8, -6573));
            if (engine.initialised) {
                throw ComposeChanges.newException(decodeChars(8, 46, -3864), newBuilder4);
            }
            throw CoreUtils.illegalState(decodeChars(46, 100, -3820), newBuilder4);
        }
    }

    public static byte[] decrypt(byte[] key, byte[] nonce, byte[] box) {
        SalsaStreamCipher createCipher = createCipher(key, nonce);
        MacAuthenticator mac = new MacAuthenticator();
        byte[] macKey = new byte[32];
        // Passing 32 zero bytes through the cipher leaves the first 32 keystream bytes in macKey,
        // which keys the MAC; the ciphertext is then processed from keystream byte 32 onward.
        createCipher.processBytes(macKey, macKey, 0, 32, 0);
        mac.init(new KeyParam(macKey));
        int length = box.length;
        // A box shorter than 16 bytes gives max 0, so the MAC runs over no data and the plaintext
        // is empty; a 21-byte box gives 5 bytes of plaintext.
        int max = Math.max(length - 16, 0);
        byte[] computedTag = new byte[16];
        byte[] receivedTag = new byte[16];
        byte[] plaintext = new byte[max];
        // The first 16 bytes of the box hold the authentication tag
        mac.update(box, 16, max);
        mac.doFinal(computedTag, 0);
        // Only min(length, 16) tag bytes are copied, so for a short box the rest of receivedTag
        // stays zero.
        System.arraycopy(box, 0, receivedTag, 0, Math.min(length, 16));
        // The ciphertext is decrypted only after the tag matches, so a box that fails the check
        // produces no plaintext.
        if (MessageDigest.isEqual(computedTag, receivedTag)) {
            createCipher.processBytes(box, plaintext, 16, max, 0);
            return plaintext;
        }
        // A tag mismatch is logged as a warning and reported as AuthenticationFailedException; no
        // data is returned.
        Log.w(decodeChars(243, 326, -5965));
        throw new AuthenticationFailedException();
    }

    public static byte[] encrypt(byte[] key, byte[] nonce, byte[] message) {
        SalsaStreamCipher createCipher = createCipher(key, nonce);
        MacAuthenticator mac = new MacAuthenticator();
        byte[] macKey = new byte[32];
        createCipher.processBytes(macKey, macKey, 0, 32, 0);
        int length = message.length;
        // Output is the 16-byte tag followed by the ciphertext
        byte[] box = new byte[length + 16];
        // The message is XORed with keystream from byte 32 on and written at offset 16, leaving
        // bytes 0–15 for the tag; a 5-byte message gives a 21-byte box.
        createCipher.processBytes(message, box, 0, length, 16);
        mac.init(new KeyParam(macKey));
        // The MAC covers exactly bytes 16 to 16 + length, the ciphertext, and doFinal writes the
        // 16-byte tag into the start of the box.
        mac.update(box, 16, length);
        mac.doFinal(box, 0);
        return box;
    }
}
