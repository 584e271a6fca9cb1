package app.media;

/**
 * An animated value whose current value is the ColorFilter to paint with.
 */
public interface ColorFilterProvider {
    Object getValue();
}
