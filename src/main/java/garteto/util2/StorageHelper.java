package garteto.util2;

import android.content.Context;

import java.io.File;

/**
 * Holds the app context that a ProviderClient reports to, and measures what the app keeps on disk.
 */
public final class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    /**
     * The size in bytes of a file, or of everything under a directory; 0 when it does not exist.
     */
    public static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
