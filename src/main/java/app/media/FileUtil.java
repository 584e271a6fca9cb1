package app.media;

import java.io.File;

/** Files from paths. */
public final class FileUtil {
    private FileUtil() {
    }

    public static File fromPath(String path) {
        return new File(path);
    }
}
