package app.media;

/**
 * A listener that a service calls back, in this process or through a binder.
 */
public interface Listener {
}
