package app.media;

/**
 * The default way to open an animation's connection: a plain HTTP connection to its URL, which the load task
 * opens itself. The int argument only tells this constructor apart.
 */
public final class DefaultConnectionFactory {
    public DefaultConnectionFactory(int unused) {
    }
}
