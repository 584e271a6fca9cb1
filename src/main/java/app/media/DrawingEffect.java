package app.media;

/**
 * Base of the effects that a drawing is painted with (ShadowEffect.java).
 */
public abstract class DrawingEffect {
}
