package app.media;

/** The part of a frame that is shown, in pixels of the frame's size. */
public final class RegionData {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public RegionData(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
