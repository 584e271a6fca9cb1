package app.media;

/**
 * What a layout renders in: the origin that its components are built at.
 */
public class RenderContext {
    public final PathOrigin origin;
    /** {@link #origin}, under the name that CachedStateResolver reads it by. */
    public final PathOrigin pathOrigin;
    /** The next state slot of the render (CachedStateResolver), and the scope of the render on its thread. */
    public int index;
    public ThreadScope threadScope;

    public RenderContext(PathOrigin origin) {
        this.origin = origin;
        this.pathOrigin = origin;
    }
}
