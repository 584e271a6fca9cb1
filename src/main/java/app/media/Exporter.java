package app.media;

/**
 * What an export writer hands its output to.
 */
public interface Exporter {
}
