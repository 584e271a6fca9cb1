package app.media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies streams into files.
 */
public final class StreamFiles {
    private StreamFiles() {
    }

    /** Writes what is left of the stream into the file, in place of what the file held. */
    public static void copyToFile(File file, InputStream input) throws IOException {
        try (FileOutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, read);
            }
        }
    }
}
