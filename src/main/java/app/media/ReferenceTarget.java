package app.media;

/**
 * What a schema reference (ReferenceValue2.java) points at: the root a decoder walks paths from.
 */
public interface ReferenceTarget {
}
