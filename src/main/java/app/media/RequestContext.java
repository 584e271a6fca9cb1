package app.media;

/**
 * The context that a media request is made in; handed along with the request to its handler,
 * callbacks and status reports.
 */
public interface RequestContext {
}
