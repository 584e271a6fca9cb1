package app.media;

/**
 * Binds a debug state's layout to the session it is shown in (DebugSession.layoutBinder).
 */
public final class LayoutBinder {
    public final DebugState state;

    public LayoutBinder(DebugState state) {
        this.state = state;
    }
}
