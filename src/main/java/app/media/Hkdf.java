/*
 * Derives keying material with a keyed MAC: hmac computes one MAC of data under a key, and expand
 * chains MAC blocks into output of a requested length. Both methods build the algorithm name the
 * same way from decoded parts, and both wrap lookup or key errors through Errors.propagate.
 */
package app.media;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hkdf {
    public Hkdf() {}

    public Hkdf(int i) {}

    public byte[] expand(byte[] bArr, byte[] bArr2, int i) {
        String decodeString = decodeString(12, 16, -8342);
        String decodeString2 = decodeString(16, 23, -8543);
        String replace = decodeString2.replace(decodeString(23, 24, -5116), "");
        // The block count assumes 32-byte MAC output. For i = 70, ceil(70 / 32.0) = 3 rounds write
        // 32, 32 and 6 bytes, and i = 0 gives no rounds and an empty array.
        int ceilToInt = Errors.ceilToInt(((double) i) / 32.0d);
        // Each round's MAC input is the previous block, then bArr2 if it is not null, then the
        // one-byte round counter starting at 1; the first round chains from this empty block.
        byte[] bArr3 = new byte[0];
        ByteArrayOutputStream newOutputStream = ArrayFactory2.newOutputStream();
        int i2 = i;
        int i3 = 1;
        while (i3 < ceilToInt + 1) {
            try {
                Mac instance = Mac.getInstance(ErrorMessageStrings.concat(decodeString, replace));
                String concat = ErrorMessageStrings.concat(decodeString, replace);
                instance.init(new SecretKeySpec(bArr, concat));
                instance.update(bArr3);
                if (bArr2 != null) {
                    instance.update(bArr2);
                }
                instance.update((byte) i3);
                bArr3 = instance.doFinal();
                // min cuts the last block to the bytes still owed, so the output length equals i
                // when each MAC is at least 32 bytes.
                int min = Math.min(i2, bArr3.length);
                newOutputStream.write(bArr3, 0, min);
                i2 -= min;
                i3++;
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                throw Errors.propagate(e);
            }
        }
        return newOutputStream.toByteArray();
    }

    public byte[] hmac(byte[] bArr, byte[] bArr2) {
        String decodeString = decodeString(0, 4, -5951);
        String decodeString2 = decodeString(4, 11, -5570);
        String replace = decodeString2.replace(decodeString(11, 12, -8000), "");
        try {
            Mac instance = Mac.getInstance(ErrorMessageStrings.concat(decodeString, replace));
            String concat = ErrorMessageStrings.concat(decodeString, replace);
            instance.init(new SecretKeySpec(bArr, concat));
            return instance.doFinal(bArr2);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw Errors.propagate(e);
        }
    }

    private static short[] encoded = {-6007, -5972, -5984, -5982, -5523, -5514, -5505, -5613, -5620, -5621, -5624, -7955, -8414, -8441, -8437, -8439, -8462, -8471, -8480, -8564, -8557, -8556, -8553, -5079};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
