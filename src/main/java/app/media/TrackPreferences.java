package app.media;

/**
 * What listens to the player's network-aware timeouts (AdaptiveTimeoutPolicy): without one, the timeouts
 * are not refreshed.
 */
public interface TrackPreferences {
}
