package app.media;

/**
 * The key that a Google API client's requests are queued under (ProviderPair.java pairs it with the
 * feature a request needs).
 */
public final class ApiKey {
}
