package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * What a profiler records: frame stats per key, markers, or both.
 */
public final class ProfilerState {
    public boolean statsEnabled;
    public boolean markersEnabled;
    // Integer key to FrameStats.
    public final Map stats = new HashMap();
    public final MarkerWriter markerWriter;

    public ProfilerState(MarkerWriter markerWriter, boolean statsEnabled, boolean markersEnabled) {
        this.markerWriter = markerWriter;
        this.statsEnabled = statsEnabled;
        this.markersEnabled = markersEnabled;
    }
}
