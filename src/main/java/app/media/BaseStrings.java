package app.media;

/**
 * Common base of the string tuples (StringQuad.java). Each subtype defines its own equals, hashCode
 * and toString.
 */
public abstract class BaseStrings {
}
