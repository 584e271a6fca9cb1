package app.media;

/**
 * Common base of the stateless empty values (EmptyValue2.java NullValue2.java). Each subtype defines
 * its own equals, hashCode and toString.
 */
public abstract class EmptyBase {
}
