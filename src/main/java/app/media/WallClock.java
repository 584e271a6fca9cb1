package app.media;

/**
 * The clock that the media code reads wall time from.
 */
public class WallClock {
    public long nowMs() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMs(WallClock clock) {
        return clock.nowMs();
    }
}
