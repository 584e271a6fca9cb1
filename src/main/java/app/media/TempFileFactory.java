/*
 * Creates files for the media code and rethrows checked I/O exceptions unchecked through
 * sneakyThrow. createFileIfAbsent joins prefix, suffix and a fixed decoded extension into a name,
 * and returns the file whether it was just created or already there. createTempFile delegates to
 * File.createTempFile in the default temporary folder. create makes a named file under
 * java.io.tmpdir through TempDirectory. getCacheDirectory returns null.
 */
package app.media;

import java.io.File;

public final class TempFileFactory implements TempFileProvider {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] DATA = {1243, 1183, 1158, 1178, 1179};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    /** The folder that create() makes its files in: the system's temporary folder. */
    public final TempDirectory directory = new TempDirectory(new File(System.getProperty("java.io.tmpdir")));

    public TempFileFactory() {
    }

    /**
     * The int is unused; this builds the same object as the no-argument constructor.
     */
    public TempFileFactory(int ignored) {
    }

    @Override
    public File createFileIfAbsent(String prefix, String suffix) {
        try {
            String extension = decode(0, 5, 1269);
            NullChecks.checkParameter(prefix, 0);
            File file = CollectionFactory.newFile(null, BundleRegistryB.join(prefix, suffix, extension));
            // The file is returned if this call created it or it already existed, and null is
            // returned when creation failed and no file is present.
            if (file.createNewFile() || file.exists()) {
                return file;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public File getCacheDirectory() {
        return null;
    }

    @Override
    public File createTempFile(String prefix, String suffix) {
        try {
            // A null directory makes File.createTempFile use java.io.tmpdir. A prefix under three
            // characters makes it throw IllegalArgumentException, which passes through unchanged.
            return File.createTempFile(prefix, suffix, null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** A new empty file of this name in the temporary folder. */
    public File create(String name) {
        try {
            File file = directory.resolve(name);
            // The boolean result is ignored, so an existing file of that name is returned as it
            // is.
            file.createNewFile();
            return file;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
