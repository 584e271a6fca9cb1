package app.media;

/**
 * A source of items that a SpanRange spans: its descriptor (whose info names it) and the handle of
 * the item at each position.
 */
public interface SpanSource {
    SpanDescriptor getDescriptor();

    /** The handle of the item at the position; the same item gives the same handle each time. */
    ItemHandle getHandle(int index);
}
