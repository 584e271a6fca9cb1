/*
 * Loads a second native library, whose name is decoded from the 11 entries of encodedStrings, at
 * most once through ensureLoaded, recording success in loaded.
 */
package app.media;

public final class LibraryLoaderSync {
    public static boolean loaded;
    private static short[] encodedStrings = {(short)-60, (short)-61, (short)-42, (short)-61, (short)-34, (short)-44, (short)-102, (short)-64, (short)-46, (short)-43, (short)-57};

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static final synchronized void ensureLoaded() {
        // If load throws, loaded stays false, so a later call retries.
        if (!loaded) {
            NativeLoader.load(decode(0, 11, -73));
            loaded = true;
        }
    }
}
