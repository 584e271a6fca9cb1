package app.media;

/**
 * A cached result that a page's response is read against (PageEntry.target).
 */
public interface RlResult {
}
