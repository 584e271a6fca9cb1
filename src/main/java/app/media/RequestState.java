package app.media;

/**
 * The state of a request to a Play services client: whether one is in progress (a failed one clears
 * it, ResetFlagFailureListener.java).
 */
public class RequestState {
    public boolean inProgress;
}
