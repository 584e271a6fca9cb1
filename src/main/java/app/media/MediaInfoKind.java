package app.media;

/**
 * The kind of a MediaInfo, parcelled by its constant's name. No first-commit file names a kind, so none is
 * declared here and every name that a parcel carries is unknown.
 */
public enum MediaInfoKind {
}
