package app.media;

/**
 * One step of a path expression read over maps and lists (a property, an index list, a deep scan ...).
 */
public abstract class PathSegment {
}
