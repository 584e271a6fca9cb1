package app.media;

/**
 * Resolves where a feature's file is kept (the store's object registered under its id with
 * SubjectFactory); null when the location is unknown.
 */
public interface LocationResolver {
    Receipt resolve(StorageLocation location);
}
