package app.media;

/**
 * A frame that a source fills in place for each new image: its texture, size, timestamp, the
 * texture matrix it came with, and the content fields (draw mode, flags, orientation, mirroring)
 * that its source was configured with. It shows the whole frame.
 */
public final class RenderBuffer implements GpuFrame {
    public GlTexture texture;
    public RenderSize size;
    public long timestamp;
    public float[] matrix;
    public int contentType;
    public int contentFlags;
    public int orientation;
    public boolean mirrored;

    public RenderBuffer(int contentType) {
        this.contentType = contentType;
    }

    /** Keeps the texture matrix of the current image. */
    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    @Override
    public GlTexture getTexture() {
        return texture;
    }

    @Override
    public RenderSize getSize() {
        return size;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getRotation() {
        return orientation;
    }

    @Override
    public int getMode() {
        return contentType;
    }

    @Override
    public RegionData getRegion() {
        return null;
    }
}
