package app.media;

/**
 * Common base of a closed family of value types (ErrorDescriptor.java ExceptionDescriptor.java FailureDescriptor.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseFailure {
}
