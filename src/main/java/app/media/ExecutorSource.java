package app.media;

/**
 * Supplies the executors that the image pipeline runs its work on.
 */
public interface ExecutorSource {
}
