package app.media;

/**
 * Common base of a closed family of value types (EnabledFlag.java IndexedHandle.java IndexedRef.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BooleanQuad {
}
