package app.media;

/**
 * The transport that a device link's session streams over; stopped when the session's playback stops.
 */
public interface SessionTransport {
    void stop();
}
