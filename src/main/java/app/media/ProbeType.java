package app.media;

/**
 * What a device capability probe is run for. The first two have their own configuration flags;
 * any other probe gets only the features every device reports.
 */
public enum ProbeType {
    PRIMARY,
    SECONDARY,
    OTHER
}
