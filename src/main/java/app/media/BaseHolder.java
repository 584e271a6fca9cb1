package app.media;

/**
 * Common base of a closed family of value types (BooleanPairHolder.java Box.java ElementHolder.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseHolder {
}
