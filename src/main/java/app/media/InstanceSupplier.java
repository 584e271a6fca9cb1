package app.media;

/**
 * Hands out an instance each time it is asked (the menu's configuration, say).
 */
public interface InstanceSupplier {
    Object get();
}
