package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of a request to a Play services client: whether one is in progress (a failed one clears
 * it, ResetFlagFailureListener.java), the listener told each keyed request's status, and each key's
 * RetryEntry.
 */
public class RequestState {
    public boolean inProgress;
    public RequestStatusListener listener;
    public final Map entries = new HashMap();
}
