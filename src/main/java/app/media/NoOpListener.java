package app.media;

/** The update listener that does nothing. */
public final class NoOpListener implements UpdateListener {
}
