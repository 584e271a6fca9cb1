package app.media;

/**
 * A view group that the framework hosts inside another: it keeps its own padding, and a walk up the
 * view tree passes through it.
 */
public interface Subview {
}
