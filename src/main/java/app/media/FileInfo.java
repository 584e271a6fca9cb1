package app.media;

/**
 * A feature's stored file: where it is kept and its metadata.
 */
public final class FileInfo {
    public final StorageLocation location;
    public final FileMetadata metadata;

    public FileInfo(StorageLocation location, FileMetadata metadata) {
        this.location = location;
        this.metadata = metadata;
    }
}
