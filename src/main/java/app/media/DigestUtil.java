/*
 * Hashes the first length bytes of source with a MessageDigest whose algorithm name is decoded
 * from encodedStrings, then copies the digest to the start of destination.
 */
package app.media;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    private static short[] encodedStrings = {-2671, -2678, -2685, -2577, -2569, -2573, -2576};

    // XOR-decodes encodedStrings[offset, length) with key.
    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int index = 0; index < length - offset; index++) {
            chars[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(chars);
    }

    public void digestInto(byte[] destination, byte[] source, long length) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(decodeString(0, 7, -2622));
            // The long is cast to int. If it is larger than source, update throws rather than
            // hashing a partial range.
            messageDigest.update(source, 0, (int) length);
            byte[] digest = messageDigest.digest();
            // destination must hold at least digest.length bytes. Bytes past that point are left
            // unchanged.
            System.arraycopy(digest, 0, destination, 0, digest.length);
        } catch (NoSuchAlgorithmException e) {
            // The checked exception from getInstance is rethrown through Errors.wrap, so callers
            // need no throws clause.
            throw Errors.wrap(e);
        }
    }
}
