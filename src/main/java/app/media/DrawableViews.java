package app.media;

/**
 * The image views' drawable look-ups, under the name that the binders use for {@link ImageViews}.
 */
public abstract class DrawableViews extends ImageViews {
}
