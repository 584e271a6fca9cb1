package app.media;

/** Logs performance markers: a point, an annotation and the end of a marker, by marker id and instance key. */
public interface PerformanceLogger {
    void markerPoint(int markerId, int instanceKey, String name);

    void markerAnnotate(int markerId, int instanceKey, String key, String value);

    void markerEnd(int markerId, int instanceKey, short action);
}
