package app.media;

/**
 * Common base of the reference states (NullValue3.java TargetReference.java). Each subtype defines its
 * own equals, hashCode and toString.
 */
public abstract class ReferenceBase {
}
