package app.media;

/**
 * A debugging session of the media code; its holder is there while the session is attached, as are the
 * binders of the state's layout and its listeners, set before it is attached under a key in a debug mode.
 */
public final class DebugSession {
    public DebugHolder holder;
    public LayoutBinder layoutBinder;
    public LayoutListenerBinder listenerBinder;
    public String key;
    public int mode;
    public boolean attached;

    public void attach(String key, int mode) {
        this.key = key;
        this.mode = mode;
        this.attached = true;
    }
}
