package app.media;

/**
 * A frame source that a display sizes: the source size, the size it is shown at, and the content
 * fields that go with the frames; it answers the size it will render at.
 */
public interface SinkSurfaceSink {
    RenderSize configure(int sourceWidth, int sourceHeight, int outputWidth, int outputHeight, int contentType,
            int contentFlags, int orientation, boolean mirrored);
}
