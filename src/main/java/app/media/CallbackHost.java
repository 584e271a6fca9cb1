package app.media;

/**
 * Holds the callback that its delegates forward to. It is set after the delegates are made, and
 * they read it at each call.
 */
public final class CallbackHost {
    public ErrorCallback2 callback;
}
