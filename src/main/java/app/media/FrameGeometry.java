package app.media;

/** The size of the images a source produces and their orientation in degrees. */
public final class FrameGeometry {
    public final int width;
    public final int height;
    public final int orientation;

    public FrameGeometry(int width, int height, int orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
