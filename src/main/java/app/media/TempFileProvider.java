package app.media;

import java.io.File;

/** Hands out the files that an export writes its segments to. */
public interface TempFileProvider {
    File createFile(String name, String extension);
}
