package app.media;

/** The kinds of media item an export writes, each numbered on its own. */
public enum ExportItemType {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
