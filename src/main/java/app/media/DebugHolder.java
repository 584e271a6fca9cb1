package app.media;

/**
 * Holds the state of the debugging session that it belongs to.
 */
public final class DebugHolder {
    public final DebugState state;

    public DebugHolder(DebugState state) {
        this.state = state;
    }
}
