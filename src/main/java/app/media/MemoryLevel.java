package app.media;

/**
 * How short the device is of memory (MemoryPressureUtils.getMemoryLevel).
 */
public enum MemoryLevel {
    NORMAL,
    LOW,
    CRITICAL
}
