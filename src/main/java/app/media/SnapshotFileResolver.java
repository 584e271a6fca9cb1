/*
 * Locates a file named by a variant identifier and a name under a TempFileProvider. resolveFile
 * builds a child path from a fixed prefix plus variantId and asks the provider for it, turning a
 * null result into a missing-file exception. fileExists builds a path under the provider's root
 * directory from a fixed segment and from variantHash, a fixed two-character string and str, then
 * reports whether that file exists.
 */
package app.media;

import java.io.File;

public abstract class SnapshotFileResolver {
    private static short[] encodedStrings = {-6211, -6228, -9849, -9824, -9816, -9811, -9820, -9819, -9759, -9803, -9810, -9759,
            -9822, -9805, -9820, -9824, -9803, -9820, -9759, -9806, -9807, -9820, -9822, -9759, -9817, -9816, -9811,
            -9820, -702, -685, -6702, -6762, -6769, -6765, -6766};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public static final File resolveFile(TempFileProvider tempFileProvider, String str, String variantId) {
        try {
            StringBuilder stringBuilder = SharedHelpers.startBuilder(variantId);
            // A null from resolveChild is the only case turned into an exception here; any
            // throwable from the provider itself passes out unchanged through rethrow.
            File file = tempFileProvider.resolveChild(SharedHelpers.buildString(decodeString(0, 2, -6198), stringBuilder), str);
            if (file == null) {
                throw ArrayFactory2.newMissingFileException(decodeString(2, 28, -9791));
            }
            return file;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final boolean fileExists(TempFileProvider tempFileProvider, String str, String variantHash) {
        File file = tempFileProvider.rootDirectory();
        // The relative path is variantHash, then the fixed text, then str, with no separator added
        // beyond that fixed text.
        StringBuilder path = SharedHelpers.startBuilder(variantHash).append(decodeString(28, 30, -715)).append(str);
        return Bytes.toFile(file, decodeString(30, 35, -6660), path).exists();
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
