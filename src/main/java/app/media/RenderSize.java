package app.media;

/**
 * The size that a frame is drawn at, with the matrix that places its quad (transform) and the
 * one that maps its texture coordinates (texCoords), both 4x4 in column order.
 */
public final class RenderSize {
    public final int width;
    public final int height;
    public final float[] transform;
    public final float[] texCoords;

    public RenderSize(int width, int height, float[] transform, float[] texCoords) {
        this.width = width;
        this.height = height;
        this.transform = transform;
        this.texCoords = texCoords;
    }

    /** A size can be drawn at only when both sides are positive. */
    public boolean isValid() {
        return width > 0 && height > 0;
    }
}
