package app.media;

/**
 * Binds a debug state's layout listeners to the session it is shown in (DebugSession.listenerBinder).
 */
public final class LayoutListenerBinder {
    public final DebugState state;

    public LayoutListenerBinder(DebugState state) {
        this.state = state;
    }
}
