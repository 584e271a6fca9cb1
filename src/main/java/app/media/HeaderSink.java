package app.media;

/**
 * Receives the headers that a decoder has read.
 */
public interface HeaderSink {
}
