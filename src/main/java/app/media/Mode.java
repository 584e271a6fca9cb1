package app.media;

/**
 * The mode that AvatarViewerModel carries; DEFAULT when none is given.
 */
public enum Mode {
    DEFAULT
}
