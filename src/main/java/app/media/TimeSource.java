package app.media;

/**
 * Stamps log messages for one listener through its clock.
 */
public final class TimeSource {
    /** Tells the current time in milliseconds. */
    public interface Ticker {
        long now();
    }

    public final Ticker clock;

    public TimeSource(Ticker clock) {
        this.clock = clock;
    }
}
