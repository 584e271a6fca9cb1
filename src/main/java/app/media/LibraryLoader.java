/*
 * Loads one native library, whose name is decoded from encodedStrings, through ensureLoaded and
 * records success in the loaded flag, so repeated calls load it only once.
 */
package app.media;

public class LibraryLoader {
    public static boolean loaded;
    private static short[] encodedStrings = {(short)-9336, (short)-9337, (short)-9326, (short)-9329, (short)-9328, (short)-9341, (short)-9269, (short)-9329, (short)-9333, (short)-9337, (short)-9343, (short)-9341, (short)-9326, (short)-9324, (short)-9337, (short)-9336, (short)-9323, (short)-9339, (short)-9335, (short)-9342, (short)-9341, (short)-9324};

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static synchronized void ensureLoaded() {
        // Being synchronized on the class makes the check and the set one step for all callers. If
        // NativeLoader.load throws, loaded stays false and the next call tries again.
        if (!loaded) {
            NativeLoader.load(decode(0, 22, -9242));
            loaded = true;
        }
    }
}
