package app.media;

import java.io.File;

/**
 * Turns paths into files.
 */
public final class DirUtilsB {
    private DirUtilsB() {}

    public static File toFile(String path) {
        return new File(path);
    }
}
