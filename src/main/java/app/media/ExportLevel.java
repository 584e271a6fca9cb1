package app.media;

/**
 * How much an export writer writes.
 */
public enum ExportLevel {
    DEFAULT
}
