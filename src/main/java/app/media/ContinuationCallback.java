package app.media;

/**
 * The continuation of a suspended call: resumed once with the call's outcome, a value or a FailedCall.
 */
public interface ContinuationCallback extends ContinuationHandle {
}
