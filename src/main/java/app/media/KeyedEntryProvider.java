/*
 * Creates a MarkerEntry tagged with FourthMarker.INSTANCE, a fixed key and a false flag on each
 * invoke. The key is decoded once in the constructor from 5 codes with key 1839.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeyedEntryProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {1897, 1859, 1856, 1870, 1883};
    public final String key;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public KeyedEntryProvider() {
        super(0);
        // Because decoding happens once here, every entry from this instance shares one key
        // string.
        this.key = decode(0, 5, 1839);
    }

    @Override
    public final Object invoke() {
        // Returns a new entry per call; the false flag matches EntryProvider and differs from
        // SecureKeyedEntryProvider.
        return new MarkerEntry(FourthMarker.INSTANCE, this.key, false);
    }
}
