package app.media;

/**
 * Controls a lazy collection: the reference to the component bound to it, while there is one.
 */
public final class LazyController {
    public ComponentRef ref;
}
