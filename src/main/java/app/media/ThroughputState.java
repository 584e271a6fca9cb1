package app.media;

/**
 * A ThroughputMonitor's level: 0 unknown, 1 low, 2 medium, 3 high.
 */
public final class ThroughputState {
    public int level;

    public ThroughputState(int level) {
        this.level = level;
    }
}
