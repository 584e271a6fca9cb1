package app.media;

/**
 * A frame that shows a region of its source frame: the source's texture, time and draw mode, at
 * the region's size.
 */
public final class CroppedFrame implements GpuFrame {
    public GpuFrame source;
    public RegionData region;

    /** Shows the given region of the source from now on. */
    public void setCrop(int left, int top, int width, int height) {
        this.region = new RegionData(left, top, width, height);
    }

    @Override
    public GlTexture getTexture() {
        return source.getTexture();
    }

    /** The region's size, with the source size's matrices; null while the source has no size. */
    @Override
    public RenderSize getSize() {
        RenderSize full = source.getSize();
        if (full == null || region == null) {
            return full;
        }
        return new RenderSize(region.width, region.height, full.transform, full.texCoords);
    }

    @Override
    public long getTimestamp() {
        return source.getTimestamp();
    }

    @Override
    public int getRotation() {
        return source.getRotation();
    }

    @Override
    public int getMode() {
        return source.getMode();
    }

    @Override
    public RegionData getRegion() {
        return region;
    }
}
