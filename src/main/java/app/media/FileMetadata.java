package app.media;

/**
 * What is known of a feature's stored file: its name.
 */
public final class FileMetadata {
    public final String fileName;

    public FileMetadata(String fileName) {
        this.fileName = fileName;
    }
}
