package app.media;

/**
 * The source of one render: its inputs, or the layout resolved from them.
 */
public interface RenderSource {
    /** Whether the render is traced. */
    boolean isTracing();
}
