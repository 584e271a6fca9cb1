package app.media;

/**
 * The render surface that the frame pipeline's stages are attached to. The stages that come in so
 * far only keep it; the members its other users call are added with them.
 */
public interface RenderConfig2 {
}
