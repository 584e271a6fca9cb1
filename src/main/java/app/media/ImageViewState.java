package app.media;

/**
 * The layers that an image holder shows: its image, as a drawable or a plain colour (ImageViewHolder.viewState).
 */
public final class ImageViewState {
    public ImageHierarchy hierarchy;
}
