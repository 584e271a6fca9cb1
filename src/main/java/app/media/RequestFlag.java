package app.media;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle states that a call from the car host, or a screen's work, needs.
 */
public final class RequestFlag {
    /** A call is dispatched only once its lifecycle is created. */
    public static final Lifecycle.State READY = Lifecycle.State.CREATED;
    /** The catalog groups' members are loaded only once their screen is started. */
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;

    private RequestFlag() {
    }
}
