package app.media;

/**
 * The context that a media request is made in; handed along with the request to its handler,
 * callbacks and status reports.
 */
public interface RequestContext extends BaseRequestContext {
    /** Records where the request's result came from: its origin and the kind of work within it. */
    void setOriginExtra(String origin, String subcategory);
}
