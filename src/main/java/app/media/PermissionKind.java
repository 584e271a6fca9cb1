package app.media;

/**
 * A permission that an app holds on a feature: to read it or to write it.
 */
public enum PermissionKind {
    READ,
    WRITE
}
