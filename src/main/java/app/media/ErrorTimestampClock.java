package app.media;

/**
 * The clock that errors are stamped by, in milliseconds.
 */
public interface ErrorTimestampClock extends TimeSource.Ticker {
}
