package app.media;

/** The GL fence that the newest frame's drawing signals (0 while there is none). */
public final class SyncState {
    public long fence;

    public SyncState(long fence) {
        this.fence = fence;
    }
}
