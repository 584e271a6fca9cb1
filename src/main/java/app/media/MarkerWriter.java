package app.media;

/**
 * Writes performance markers: annotations on an open marker, then its end with an action code.
 */
public interface MarkerWriter {
    void markerAnnotate(int markerId, String key, long value);

    void markerAnnotate(int markerId, String key, double value);

    void markerAnnotate(int markerId, String key, int value);

    void markerEnd(int markerId, short action);
}
