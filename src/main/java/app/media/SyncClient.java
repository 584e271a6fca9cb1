package app.media;

/**
 * The client whose sync requests report their success to a SuccessDebugLogListener.
 */
public final class SyncClient {
}
