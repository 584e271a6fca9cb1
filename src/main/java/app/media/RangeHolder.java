package app.media;

/**
 * Holds the range pair that a composable's state assigns to it.
 */
public final class RangeHolder {
    public RangePair range;
}
