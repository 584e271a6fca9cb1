package app.media;

import java.io.File;

/** Makes files by path. */
public final class FileFactory {
    private FileFactory() {
    }

    public static File newFile(String path) {
        return new File(path);
    }
}
