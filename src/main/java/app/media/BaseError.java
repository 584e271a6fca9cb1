package app.media;

/**
 * Common base of the error values (ThrowableWrapper.java). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseError {
}
