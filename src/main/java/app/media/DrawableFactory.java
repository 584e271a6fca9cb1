package app.media;

/**
 * Makes the bitmaps that the pipeline's drawables and animations draw into.
 */
public interface DrawableFactory {
}
