package app.media;

/**
 * A source of call state changes that reports to its callback between start and stop.
 */
public interface TelephonyStateSource {
    void start();

    void stop();
}
