package app.media;

/**
 * Listens to the video player's timeout policy; while there is one, the policy's timeouts follow
 * the connection quality.
 */
public interface TrackPreferences {
}
