package app.media;

import java.io.File;

/**
 * The errors about a file.
 */
public final class FileErrors {
    private FileErrors() {
    }

    /** An error whose message is the text followed by the file. */
    public static RuntimeException forFile(File file, String text, StringBuilder builder) {
        return new RuntimeException(builder.append(text).append(file).toString());
    }
}
