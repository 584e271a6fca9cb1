package app.media;

/**
 * Common base of the whole-number values (LongValue.java LongValueAlt.java). Each subtype defines its
 * own equals, hashCode and toString.
 */
public abstract class IntegralValue {
}
