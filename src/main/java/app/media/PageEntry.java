package app.media;

/**
 * A page's entry in the response cache: the result its responses are read against.
 */
public final class PageEntry {
    public final RlResult target;

    public PageEntry(RlResult target) {
        this.target = target;
    }
}
