package app.media;

/**
 * The continuation of a suspended call: resumed once with the call's outcome, a value or a Failure2.
 */
public interface ContinuationCallback extends ContinuationHandle {
}
