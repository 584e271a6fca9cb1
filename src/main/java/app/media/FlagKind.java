package app.media;

/** How an image renderer renders: MarkerTokenP hands the transform to its callback, MarkerTokenQ paints its image itself. */
public interface FlagKind {
}
