package app.media;

/**
 * A frame on the GPU as the render stages hand it on: its texture, its size (with its vertex and
 * texture matrices), its rotation and timestamp, the draw mode it asks for and the region of it
 * that is shown (null for the whole frame).
 */
public interface GpuFrame {
    GlTexture getTexture();

    RenderSize getSize();

    long getTimestamp();

    int getRotation();

    /** The rotation, under the name that the pipeline reads it by when it sizes its surfaces. */
    default int getFormat() {
        return getRotation();
    }

    int getMode();

    RegionData getRegion();
}
