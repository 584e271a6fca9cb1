package app.media;

import android.os.StrictMode;

import java.io.File;

/**
 * Loads native libraries from the files of one directory.
 */
public abstract class DirectoryApkSource extends ApkSource {
    public final File directory;

    protected DirectoryApkSource(File directory) {
        this.directory = directory;
    }

    /**
     * Loads resourceName from the directory under the given thread policy (the current one when
     * null): 1 when loaded, 0 when the directory has no such file. A library that is there but
     * does not link throws UnsatisfiedLinkError.
     */
    @Override
    public int accessMode(StrictMode.ThreadPolicy policy, String resourceName, int mode) {
        File library = new File(directory, resourceName);
        if (directory == null || !library.isFile()) {
            return 0;
        }
        StrictMode.ThreadPolicy previous = StrictMode.getThreadPolicy();
        if (policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
        try {
            System.load(library.getAbsolutePath());
        } finally {
            StrictMode.setThreadPolicy(previous);
        }
        return 1;
    }
}
