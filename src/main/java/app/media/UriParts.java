package app.media;

/**
 * The components of a URI read so far; a component not read yet is null.
 */
public final class UriParts {
    public String scheme;
    /** Everything after the scheme, up to the fragment. */
    public UriSegment opaquePart;
    public HostParts host;
    public UriSegment path;
    public UriSegment query;
    public UriSegment fragment;
}
