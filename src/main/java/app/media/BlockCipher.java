package app.media;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a block into a keyed block of a given length: HMAC-SHA256 of the block under the key,
 * run in counter mode until the length is filled.
 */
public final class BlockCipher {
    private BlockCipher() {
    }

    public static byte[] encrypt(byte[] block, byte[] key, int length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] result = new byte[length];
            int filled = 0;
            for (int counter = 0; filled < length; counter++) {
                mac.update(block);
                mac.update(new byte[] {(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                byte[] part = mac.doFinal();
                int count = Math.min(part.length, length - filled);
                System.arraycopy(part, 0, result, filled, count);
                filled += count;
            }
            return result;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
