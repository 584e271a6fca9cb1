package app.media;

/**
 * Handles of the items of a span source, by position.
 */
public final class SpanHandles {
    private SpanHandles() {
    }

    /** The handle of the item at the position of the source (the keys of a SpanRange hold it). */
    public static ItemHandle handleAt(SpanSource source, int index) {
        return source.getHandle(index);
    }
}
