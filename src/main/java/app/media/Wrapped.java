package app.media;

/**
 * One created image, as the creation keys and values carry it.
 */
public class Wrapped {
}
