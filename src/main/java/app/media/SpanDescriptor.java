package app.media;

/**
 * Describes a span source; its info carries the source's name.
 */
public interface SpanDescriptor {
    SpanInfo getInfo();
}
