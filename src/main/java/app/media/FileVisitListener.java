package app.media;

import java.io.File;

/** Told of each directory and file as a file tree is walked: a directory's start, each file, a directory's end. */
public interface FileVisitListener {
    void onVisitStart(File directory);

    void onFile(File file);

    void onVisitEnd(File directory);
}
