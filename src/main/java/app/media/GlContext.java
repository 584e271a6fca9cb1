package app.media;

/**
 * The GL context that the frame pipeline's stages render in. The stages that come in so far are
 * only handed it; the members its other users call are added with them.
 */
public class GlContext {
}
