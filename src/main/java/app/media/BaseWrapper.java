package app.media;

/**
 * Common base of a closed family of value types (EmptyValue.java WrappedFsRef.java WrappedRef.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseWrapper {
}
