package app.media;

/**
 * The mode that Settings2 carries; DEFAULT when none is given.
 */
public enum Mode {
    DEFAULT
}
