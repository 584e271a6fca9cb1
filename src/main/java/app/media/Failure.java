package app.media;

/**
 * A failure that an error listener is told of: the value it failed on.
 */
public interface Failure {
    Object getValue();
}
