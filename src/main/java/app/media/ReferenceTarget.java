package app.media;

/**
 * What a schema reference (TargetReference.java) points at: the root a decoder walks paths from.
 */
public interface ReferenceTarget {
}
