package app.media;

/**
 * The value that a call hands back in place of its result when it failed (a FailedCall).
 */
public interface ErrorResult {
}
