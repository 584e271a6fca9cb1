package app.media;

/** The context that a request's events are counted in. */
public interface EventContext {
}
