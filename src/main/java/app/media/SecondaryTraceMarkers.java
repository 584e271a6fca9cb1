package app.media;

import java.util.Map;

/** The trace markers that log under the secondary marker id. */
public final class SecondaryTraceMarkers extends TraceMarkers {
    public SecondaryTraceMarkers(WallClock wallClock, PerformanceLogger tracer, Map entries) {
        super(wallClock, tracer, entries);
    }
}
