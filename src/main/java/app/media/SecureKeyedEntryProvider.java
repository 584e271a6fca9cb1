/*
 * Creates a MarkerEntry tagged with FifthMarker.INSTANCE, a fixed key and a true flag on each
 * invoke. The key is decoded once in the constructor from 6 codes with key 3540.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecureKeyedEntryProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {3463, 3488, 3494, 3517, 3514, 3507};
    public final String key;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public SecureKeyedEntryProvider() {
        super(0);
        // Decoding once here means every entry from this instance shares one key string.
        this.key = decode(0, 6, 3540);
    }

    @Override
    public final Object invoke() {
        // This is the only provider here that passes true; EntryProvider and KeyedEntryProvider
        // pass false.
        return new MarkerEntry(FifthMarker.INSTANCE, this.key, true);
    }
}
