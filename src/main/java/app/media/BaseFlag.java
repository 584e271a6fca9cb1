package app.media;

/**
 * Base of the one-off flags that the image-creation flow hands to its screen as effects.
 */
public abstract class BaseFlag {
    public BaseFlag() {}
}
