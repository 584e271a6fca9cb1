package app.media;

/**
 * A tree of components that is rendered: the hierarchy a render's inputs belong to.
 */
public class ComponentTree2 {
    /** The state caches of the tree: the main one, and the alternate one that a PathOrigin may ask for. */
    public ScopedCache mainCache;
    public ScopedCache alternateCache;
}
