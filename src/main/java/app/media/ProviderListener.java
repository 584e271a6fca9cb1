package app.media;

/**
 * Waits for the integrity token provider to become ready.
 */
public interface ProviderListener {
}
