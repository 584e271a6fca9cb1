package app.media;

/**
 * How an AR effect's asset file is packed, read by name from the effect bundle; the asset request
 * carries the first three, and the parser rejects the last.
 */
public enum CompressionType {
    NONE,
    ZIP,
    TAR_BROTLI,
    UNKNOWN
}
