package app.media;

/**
 * Where a frame sampler's runs go: the tracker that owns it and the marker writer that ends its
 * markers.
 */
public final class FrameStatsCallback {
    public final FrameStatsTracker owner;
    public final MarkerWriter markerWriter;

    public FrameStatsCallback(FrameStatsTracker owner, MarkerWriter markerWriter) {
        this.owner = owner;
        this.markerWriter = markerWriter;
    }
}
