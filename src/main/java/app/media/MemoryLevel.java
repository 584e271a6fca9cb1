package app.media;

/**
 * How short the device is of memory: normal, low, or critical.
 */
public enum MemoryLevel {
    NORMAL,
    LOW,
    CRITICAL
}
