package app.media;

/**
 * The info of a span source's descriptor: the name a SpanRange is labelled with.
 */
public interface SpanInfo {
    String getName();
}
