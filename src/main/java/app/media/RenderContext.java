package app.media;

/**
 * What a layout renders in: the origin that its components are built at.
 */
public class RenderContext {
    public final PathOrigin origin;

    public RenderContext(PathOrigin origin) {
        this.origin = origin;
    }
}
