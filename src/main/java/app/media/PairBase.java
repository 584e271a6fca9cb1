package app.media;

/**
 * Common base of the pair values (PairValue.java). Each subtype defines its own equals, hashCode and
 * toString.
 */
public abstract class PairBase {
}
