package app.media;

/** The listener of a player that nobody listens to any more: it ignores every event. */
public class DefaultPlayerListener implements PlayerListener {
    public final int kind;

    public DefaultPlayerListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSeekComplete(Object source) {
    }
}
