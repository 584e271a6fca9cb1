package app.media;

/**
 * The clock that the media code reads wall time from.
 */
public class Environment2 {
    public long nowMs() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMs(Environment2 clock) {
        return clock.nowMs();
    }
}
