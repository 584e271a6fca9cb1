package app.media;

/**
 * A sync mode, in declaration order; ModeCodes turns it into its code (PRIMARY 0, SECONDARY 1, TERTIARY 2) and back.
 */
public enum SyncMode {
    TERTIARY,
    PRIMARY,
    SECONDARY
}
