/*
 * Returns the SharedPreferences that prefsRef.store provides for a fixed name, and fails fast when
 * none is returned. The name is decoded on each invoke from all 37 codes with key 18764.
 */
package app.media;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {18721, 18729, 18728, 18725, 18733, 18707, 18729, 18722, 18731, 18733, 18731, 18729,
            18721, 18729, 18722, 18744, 18707, 18728, 18733, 18725, 18720, 18741, 18707, 18748, 18750, 18729, 18730,
            18729, 18750, 18729, 18722, 18735, 18729, 18751, 18707, 18746, 18813};
    /**
     * Only its store is used, to look up the preferences by name.
     */
    public final PrefsRef prefsRef;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public PreferencesProvider(PrefsRef prefsRef) {
        super(0);
        this.prefsRef = prefsRef;
    }

    @Override
    public final Object invoke() {
        SharedPreferences sharedPreferences = this.prefsRef.store.getPreferences(decode(0, 37, 18764));
        // A null from getPreferences throws here, so invoke never hands back null.
        NullChecks.checkNotNull(sharedPreferences);
        return sharedPreferences;
    }
}
