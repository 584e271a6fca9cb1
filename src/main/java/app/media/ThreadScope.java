package app.media;

/**
 * The scope of a render on its thread: the listener of one render's inputs.
 */
public class ThreadScope {
    /** The tree whose state caches the render reads. */
    public ComponentTree2 componentTree;
}
