package app.media;

import java.io.File;

/** Makes files by path; hands on to FileUtil.fromPath. */
public final class FileFactory {
    private FileFactory() {
    }

    public static File newFile(String path) {
        return FileUtil.fromPath(path);
    }

    public static File create(String path) {
        return newFile(path);
    }
}
