package app.media;

/**
 * The fade that a FadeState has running; the state holds it while the fade lasts and drops it after.
 */
public final class FadeAnimation {
}
