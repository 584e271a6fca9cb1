package app.media;

/**
 * One component of a URI as it was written: a path, query, fragment or opaque part.
 */
public final class UriSegment {
    public final String value;

    public UriSegment(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
