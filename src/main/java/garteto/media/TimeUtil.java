package garteto.media;

/**
 * Conversions between the player's time units.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Milliseconds as microseconds. */
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
