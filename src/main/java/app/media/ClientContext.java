package app.media;

/**
 * The options that a client of a play-services API is made with; DEFAULT when it takes none.
 */
public interface ClientContext {
    ClientContext DEFAULT = new ClientContext() {
    };
}
