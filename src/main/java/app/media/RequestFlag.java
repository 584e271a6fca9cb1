package app.media;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle states that a call from the car host needs.
 */
public final class RequestFlag {
    /** A call is dispatched only once its lifecycle is created. */
    public static final Lifecycle.State READY = Lifecycle.State.CREATED;

    private RequestFlag() {
    }
}
