package app.media;

/**
 * The wrapper slot of a ComponentHolder; set from outside.
 */
public final class WrapperHolder {
}
