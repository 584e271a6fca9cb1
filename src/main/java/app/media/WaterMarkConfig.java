package app.media;

/**
 * The cell low-water-mark settings: the minimum and maximum delays (in seconds), the jitter
 * multiplier, and the multipliers of the low and high water marks.
 */
public final class WaterMarkConfig {
    public final long cellMinLowWaterMarkMs;
    public final long cellMaxLowWaterMarkMs;
    public final float cellLowWaterMarkMultiplier;
    public final float waterMarkLowMultiplier;
    public final float waterMarkHighMultiplier;

    public WaterMarkConfig(long cellMinLowWaterMarkMs, long cellMaxLowWaterMarkMs, float cellLowWaterMarkMultiplier,
                           float waterMarkLowMultiplier, float waterMarkHighMultiplier) {
        this.cellMinLowWaterMarkMs = cellMinLowWaterMarkMs;
        this.cellMaxLowWaterMarkMs = cellMaxLowWaterMarkMs;
        this.cellLowWaterMarkMultiplier = cellLowWaterMarkMultiplier;
        this.waterMarkLowMultiplier = waterMarkLowMultiplier;
        this.waterMarkHighMultiplier = waterMarkHighMultiplier;
    }
}
