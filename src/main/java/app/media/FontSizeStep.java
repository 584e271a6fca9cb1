package app.media;

/**
 * The size step of a labelled button's icon and text: LARGE (the default), SMALL and EXTRA_LARGE.
 */
public enum FontSizeStep {
    LARGE,
    SMALL,
    EXTRA_LARGE
}
