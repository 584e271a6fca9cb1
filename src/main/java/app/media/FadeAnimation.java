package app.media;

/**
 * An animation of a fade, attached to a FadeState.
 */
public interface FadeAnimation {
}
