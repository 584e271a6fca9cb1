package app.media;

/**
 * The clock that errors are stamped by, in milliseconds.
 */
public interface Clock3 extends TimeSource.Ticker {
}
