package app.media;

/**
 * The handler of an image component's events, handed to the pipeline controller with each update
 * (ImageViewComponent.eventHandler).
 */
public interface ImageInstanceCallback {
}
