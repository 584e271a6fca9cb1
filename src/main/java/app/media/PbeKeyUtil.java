/*
 * Builds cipher key parameters for password-based encryption from a PBEParameterSpec and a
 * PbeConfig. createPbeParams gets a derivation engine from createCipherEngine using the config's
 * type and digest codes. It loads the engine with the encoded password, salt and iteration count,
 * then asks it for either a key alone or a key with an IV. encodePassword separately turns a
 * PBEKeySpec's characters into bytes in one of three layouts chosen by a scheme code.
 */
package app.media;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import common.CipherParams;
import common.IvParams;
import common.KeyParam;

public abstract class PbeKeyUtil {
    /**
     * Only a PBEParameterSpec is accepted. A null spec fails the same test, and both cases throw
     * through SharedHelpers.invalidArgument before config is touched.
     */
    public static CipherParams createPbeParams(String algorithm, AlgorithmParameterSpec paramSpec, PbeConfig config) {
        if (paramSpec == null || !(paramSpec instanceof PBEParameterSpec))
            throw SharedHelpers.invalidArgument(decode(3, 43, -2837));
        PBEParameterSpec pbeSpec = (PBEParameterSpec)paramSpec;
        // config is validated before its fields are read, and again before ivSize and keySize are
        // read.
        PbeConfig.validate(config);
        int i = config.type;
        PbeConfig.validate(config);
        CipherEngine cipherEngine = createCipherEngine(i, config.digest);
        byte[] key = config.getEncoded();
        // When tryWrong is set, the encoded password is replaced by a new two-byte array before
        // derivation.
        if (config.tryWrong)
            key = new byte[2];
        byte[] salt = pbeSpec.getSalt();
        int j = pbeSpec.getIterationCount();
        // key, salt and iterations must be on the engine before deriveKey or deriveWithIv is
        // called, because derivation reads them from these fields.
        cipherEngine.key = key;
        cipherEngine.salt = salt;
        cipherEngine.iterations = j;
        PbeConfig.validate(config);
        i = config.ivSize;
        PbeConfig.validate(config);
        CipherParams params;
        // A non-zero ivSize selects key-plus-IV derivation using keySize and ivSize. An ivSize of
        // zero derives only a key of keySize.
        if (i != 0) {
            i = config.keySize;
            PbeConfig.validate(config);
            params = cipherEngine.deriveWithIv(i, config.ivSize);
        } else {
            params = cipherEngine.deriveKey(config.keySize);
        }
        // Adjust the derived key bytes, also when they sit inside wrapped parameters
        if (algorithm.startsWith(decode(0, 3, -3891))) {
            // This applies only when algorithm starts with a decoded three-character prefix.
            // KeyAdjuster changes the key bytes in place. When an IV was derived, the KeyParam is
            // the params object wrapped inside the IvParams.
            if (!(params instanceof IvParams)) {
                KeyAdjuster.adjust(((KeyParam) params).key);
                return params;
            }
            KeyAdjuster.adjust(((KeyParam) ((IvParams)params).params).key);
        }
        return params;
    }

    private static short[] encoded = new short[]{
            -3959, -3960, -3938, -2907, -2930, -2930, -2929, -2869, -2934, -2869, -2885, -2903, -2898, -2885, -2934, -2919, -2934, -2938, -2930, -2913,
            -2930, -2919, -2869, -2920, -2917, -2930, -2936, -2869, -2916, -2942, -2913, -2941, -2869, -2934, -2869, -2885, -2903, -2898, -2869, -2944,
            -2930, -2926, -2875, -9955, -9978, -9981, -9978, -9977, -9953, -9978, -9912, -9972, -9983, -9969, -9971, -9957, -9956, -9912, -9957, -9973,
            -9984, -9971, -9979, -9971, -9912, -9970, -9977, -9958, -9912, -9928, -9942, -9939, -9912, -9971, -9978, -9973, -9958, -9967, -9960, -9956,
            -9983, -9977, -9978, -9914, -7826, -7869, -7859, -7857, -7847, -7842, -7926, -6879, -6796, -6801, -6798, -6796, -6799, -6799, -6802, -6797,
            -6795, -6812, -6811, -633, -612, -615, -612, -611, -635, -612, -558, -618, -613, -619, -617, -639, -634, -558, -639, -623, -614, -617, -609,
            -617, -558, -620, -611, -640, -558, -606, -592, -585, -558, -606, -583, -591, -607, -569, -607, -576, -558, -617, -612, -623, -640, -629,
            -638, -634, -613, -611, -612, -548, -4268, -4273, -4281, -4265, -4303, -4316, -4233, -4249, -4244, -4255, -4247, -4255, -4316, -4299, -4316,
            -4245, -4246, -4248, -4227, -4316, -4233, -4239, -4236, -4236, -4245, -4234, -4240, -4233, -4316, -4279, -4288, -4298, -4312, -4316, -4279,
            -4288, -4303, -4316, -4251, -4246, -4256, -4316, -4265, -4276, -4283, -4299, -4310};

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }

    /**
     * Scheme 2 writes each char at offset index * 2 through ArrayUtil.writeChar, passing the high
     * byte c >>> 8 and the char itself. Schemes 4 and 5 delegate to ByteUtils.toBytes. Any other
     * scheme keeps only the low byte of each char. A null password always yields an empty array,
     * and under scheme 2 so does an empty one. For example, scheme 2 with "ab" gives a 6-byte
     * array, with the chars at offsets 0 and 2.
     */
    public static byte[] encodePassword(PBEKeySpec keySpec, int scheme) {
        byte[] result;
        if (scheme == 2) {
            char[] password = keySpec.getPassword();
            if (password == null || password.length <= 0) {
                result = new byte[0];
            } else {
                // Two bytes per char plus two trailing zero bytes
                byte[] bytes = new byte[(password.length + 1) * 2];
                int index = 0;
                while (true) {
                    result = bytes;
                    int offset = index * 2;
                    char c = password[index];
                    // The loop runs at least once, which is safe because this branch is reached
                    // only when password.length is at least 1.
                    ArrayUtil.writeChar(c >>> 8, bytes, offset, c);
                    int next = index + 1;
                    index = next;
                    if (next == password.length) {
                        result = bytes;
                        break;
                    }
                }
            }
        } else if (scheme == 5 || scheme == 4) {
            char[] password = keySpec.getPassword();
            if (password != null) {
                result = ByteUtils.toBytes(password);
            } else {
                result = new byte[0];
            }
        } else {
            char[] password = keySpec.getPassword();
            if (password == null) {
                result = new byte[0];
            } else {
                byte[] bytes = new byte[password.length];
                int index = 0;
                while (true) {
                    result = bytes;
                    if (index != password.length) {
                        // The cast truncates: 'é' (0xE9) becomes -23, and any char above 0xFF
                        // loses its high byte.
                        bytes[index] = (byte)password[index];
                        index++;
                        continue;
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Maps the scheme code to an engine family and the digest code to a hasher. Schemes 0 and 4
     * give a SimpleEngine that accepts only digests 0, 1 and 5. Schemes 1 and 5 give a
     * StreamEngine around a MacHasher for digests 0 to 14. Scheme 2 gives a CipherWrapper for
     * digests 0 to 9. Any other scheme returns a NullEngine without looking at digest. Digest
     * codes outside a family's range throw through SharedHelpers.unsupported.
     */
    public static CipherEngine createCipherEngine(int scheme, int digest) {
        Hasher hasher;
        if (scheme != 0 && scheme != 4) {
            if (scheme != 1 && scheme != 5) {
                if (scheme != 2)
                    return new NullEngine();
                switch (digest) {
                    default:
                        throw SharedHelpers.unsupported(decode(43, 84, -9880));
                    case 9:
                        hasher = new Sha512Hasher(0);
                        break;
                    case 8:
                        hasher = new Sha384Hasher(0);
                        break;
                    case 7:
                        hasher = new Sha224Hasher();
                        break;
                    case 6:
                        hasher = new Gost3411Hasher();
                        break;
                    case 5:
                        hasher = new Md2Hasher();
                        break;
                    case 4:
                        hasher = new Sha256Hasher();
                        break;
                    case 3:
                        hasher = new TigerHasher();
                        break;
                    case 2:
                        hasher = new Ripemd160Hasher();
                        break;
                    case 1:
                        hasher = new Sha1Hasher();
                        break;
                    case 0:
                        hasher = new Md5Hasher();
                        break;
                }
                CipherWrapper cipherWrapper = new CipherWrapper();
                cipherWrapper.cipher = hasher;
                // Scheme 2 needs a hasher that is also a KeyedCipher, because getExtra is read
                // from it below. Any other hasher causes an illegal-state error whose text
                // includes hasher.describe().
                if (!(hasher instanceof KeyedCipher)) {
                    StringBuilder stringBuilder = SharedHelpers.newBuilder().append(decode(84, 91, -7894)).append(hasher.describe());
                    throw ComposeChanges.illegalStateWith(decode(91, 103, -6911), stringBuilder);
                }
                cipherWrapper.blockSize = hasher.getBlockSize();
                cipherWrapper.extra = ((KeyedCipher)hasher).getExtra();
                return cipherWrapper;
            }
            // Digest cases that create a hasher leave the block with break selected and skip the
            // KeccakState setup. Digests 10 to 13 only set bitLength, then fall through to the
            // code after the switch.
            selected: {
                int bitLength;
                switch (digest) {
                    default:
                        throw SharedHelpers.unsupported(decode(103, 152, -526));
                    case 14:
                        hasher = new Sm3Hasher();
                        break selected;
                    case 13:
                        bitLength = 512;
                        break;
                    case 12:
                        bitLength = 384;
                        break;
                    case 11:
                        bitLength = 256;
                        break;
                    case 10:
                        bitLength = 224;
                        break;
                    case 9:
                        hasher = new Sha512Hasher(0);
                        break selected;
                    case 8:
                        hasher = new Sha384Hasher(0);
                        break selected;
                    case 7:
                        hasher = new Sha224Hasher();
                        break selected;
                    case 6:
                        hasher = new Gost3411Hasher();
                        break selected;
                    case 5:
                        hasher = new Md2Hasher();
                        break selected;
                    case 4:
                        hasher = new Sha256Hasher();
                        break selected;
                    case 3:
                        hasher = new TigerHasher();
                        break selected;
                    case 2:
                        hasher = new Ripemd160Hasher();
                        break selected;
                    case 1:
                        hasher = new Sha1Hasher();
                        break selected;
                    case 0:
                        hasher = new Md5Hasher();
                        break selected;
                }
                // For example, digest 11 sets bitLength to 256, so a KeccakState with 25 lanes and
                // a 192-byte queue is initialised by KeccakState.init for 256 bits.
                KeccakState keccakState = new KeccakState(0);
                hasher = keccakState;
                keccakState.lanes = new long[25];
                keccakState.queue = new byte[192];
                KeccakState.init(keccakState, bitLength);
            }
            StreamEngine streamEngine = new StreamEngine(0);
            MacHasher macHasher = new MacHasher(hasher);
            streamEngine.mac = macHasher;
            // The working buffer is sized to the MAC's output length, macSize.
            streamEngine.buffer = new byte[macHasher.macSize];
            return streamEngine;
        }
        // Schemes 0 and 4 accept digest 0 (Md5Hasher), 1 (Sha1Hasher) and 5 (Md2Hasher). Any other
        // digest code throws.
        if (digest != 0) {
            if (digest != 1) {
                if (digest != 5)
                    throw SharedHelpers.unsupported(decode(152, 199, -4348));
                hasher = new Md2Hasher();
            } else {
                hasher = new Sha1Hasher();
            }
        } else {
            hasher = new Md5Hasher();
        }
        SimpleEngine simpleEngine = new SimpleEngine();
        simpleEngine.hasher = hasher;
        return simpleEngine;
    }
}
