package garteto.splitservice;

/**
 * One timed event of an install request: its code and when it happened, in milliseconds.
 */
public abstract class EventSample {
    public abstract int getCode();

    public abstract long getTimestamp();

    public final int type() {
        return getCode();
    }

    public final long timestamp() {
        return getTimestamp();
    }
}
