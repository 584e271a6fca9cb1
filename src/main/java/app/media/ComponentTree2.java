package app.media;

/**
 * A tree of components that is rendered: the hierarchy a render's inputs belong to.
 */
public class ComponentTree2 {
}
