/*
 * Creates a MarkerEntry tagged with SixthMarker.INSTANCE, a fixed key and a false flag each time
 * it is invoked. The key is decoded once in the constructor from 3 codes with key 786.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EntryProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {859, 892, 870};
    public final String key;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public EntryProvider() {
        super(0);
        // Because decoding happens at construction, every entry this instance creates shares the
        // same key string.
        this.key = decode(0, 3, 786);
    }

    @Override
    public final Object invoke() {
        // Returns a new entry per call; the false flag contrasts with SecureKeyedEntryProvider,
        // which passes true.
        return new MarkerEntry(SixthMarker.INSTANCE, this.key, false);
    }
}
