package app.media;

import java.io.File;

/**
 * File helpers of the asset caches.
 */
public final class AssetFileUtils {
    private AssetFileUtils() {
    }

    /** Whether the file is there (a null file is not). */
    public static boolean exists(File file) {
        return file != null && file.exists();
    }
}
