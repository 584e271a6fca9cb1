package app.media;

/**
 * The link state (a device connection) as the controllers on it see it: they post their start and stop work to it, dispatch to it and report
 * their failures to it; it may carry a tracer.
 */
public abstract class ControllerHost extends DeviceConnection {
    public EventTracer tracer;
    // What the controllers keep on the host (the metadata being collected).
    public final ControllerHostState state = new ControllerHostState();
    // Takes the values that the controllers hand on (a complete metadata entry, by reference).
    public kotlin.jvm.functions.Function1 eventListener;
    // The host's data channel and who hears of its clearing.
    public final ChannelHolder channelHolder = new ChannelHolder();

    /** Takes a controller's failure: its code, the cause when there is one, and whether the cause goes with it. */
    public void reportFailure(ErrorCode code, Throwable cause, boolean withCause) {
        setState(code, cause, withCause);
    }

    /** The name the channel and session tasks report a failure by: the same as reportFailure. */
    public final void reportError(ErrorCode code, Throwable cause, boolean withCause) {
        reportFailure(code, cause, withCause);
    }
}
