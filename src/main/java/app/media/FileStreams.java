package app.media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** File streams. */
public final class FileStreams {
    private FileStreams() {
    }

    /** A stream that writes the file from its start, creating it or cutting it to nothing. */
    public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
