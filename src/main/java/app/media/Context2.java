package app.media;

/** The context that a view set-up or a session is tied to. */
public interface Context2 {
}
