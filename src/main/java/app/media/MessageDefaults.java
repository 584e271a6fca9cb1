package app.media;

/** The message keys used when no other supplier is found. */
public final class MessageDefaults implements MessageKey {
    public MessageDefaults(int unused) {
    }
}
