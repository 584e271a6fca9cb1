package app.media;

/** Holds a set of marker bits. */
public class MarkerHolder {
    public final int markers;

    public MarkerHolder(int markers) {
        this.markers = markers;
    }
}
