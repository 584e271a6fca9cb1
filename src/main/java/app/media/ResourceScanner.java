package app.media;

import java.io.Closeable;
import java.io.IOException;

/**
 * Finds the native libraries that a source offers. Closing it closes what it read from: a split
 * APK scanner's zip file.
 */
public abstract class ResourceScanner implements Closeable {
    @Override
    public void close() throws IOException {
        if (this instanceof SplitApkScanner) {
            ((SplitApkScanner) this).zipFile.close();
        }
    }
}
