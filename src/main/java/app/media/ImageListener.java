package app.media;

/**
 * Listens to an image component's loads; an image view keeps it and hands it to its controller.
 */
public interface ImageListener {
}
