package app.media;

/**
 * Holds the recording state of the frame trackers and the marker writer that ends their markers.
 */
public final class Profiler {
    public final ProfilerState state;
    public final MarkerWriter markers;

    public Profiler(ProfilerState state, MarkerWriter markers) {
        this.state = state;
        this.markers = markers;
    }
}
