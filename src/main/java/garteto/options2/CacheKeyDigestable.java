/*
 * Defines the contract for objects that write themselves into a MessageDigest to form cache keys.
 * It redeclares equals and hashCode so that implementations provide value-based versions, and it
 * shares a CHARSET that OptionsMap uses to turn option keys into bytes.
 */
package garteto.options2;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKeyDigestable {
    /**
     * This array must be declared before CHARSET, because interface fields are initialized in
     * textual order and decode reads the array while CHARSET is being initialized.
     */
    short[] encodedStrings = {7376, 7377, 7363, 7336, 7357};

    /**
     * Charset.forName runs once, when the interface is initialized, and throws there if the name
     * is not supported.
     */
    Charset CHARSET = Charset.forName(decode(0, 5, 7301));

    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }
}
