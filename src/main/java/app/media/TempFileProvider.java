package app.media;

import java.io.File;

/**
 * Makes the temporary files of the media code.
 */
public interface TempFileProvider {
    /** The file with this name and suffix, made when it is not there yet; null when it cannot be made. */
    File createFileIfAbsent(String prefix, String suffix);

    /** The folder of the cached files, or null where there is none. */
    File getCacheDirectory();

    /** A new empty file with a unique name that starts with the prefix and ends with the suffix. */
    File createTempFile(String prefix, String suffix);

    /** The folder that the files are kept under: the cache folder. */
    default File rootDirectory() {
        return getCacheDirectory();
    }

    /** The named file in the named child folder of the root, the folder made when it is not there yet; null when it cannot be. */
    default File resolveChild(String directory, String name) {
        File root = rootDirectory();
        if (root == null) {
            return null;
        }
        File folder = new File(root, directory);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, name);
    }
}
