package app.media;

/**
 * The size that a measured child takes, written by its measure (MeasurableChild.measureChild).
 */
public final class MeasureBounds {
    public int width;
    public int height;

    public MeasureBounds(int unused) {
    }
}
