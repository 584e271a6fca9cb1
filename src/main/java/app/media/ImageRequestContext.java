package app.media;

/**
 * The context that an image component's request is made in (ImageViewComponent.context).
 */
public interface ImageRequestContext {
}
