package app.media;

/** A texture that frames are drawn into; frameState is the frame it holds. */
public final class FrameTexture {
    public final RenderBuffer frameState = new RenderBuffer(0);
}
