package app.media;

/**
 * Common base of a closed family of tokens (TokenDelta.java TokenEpsilon.java TokenEta.java TokenZeta.java
 * StringPair2.java). Each subtype defines its own equals, hashCode and toString.
 */
public abstract class BaseToken {
}
