package app.media;

/**
 * Marks a slot of a JSON path that holds no element yet and so adds nothing to the path's text.
 */
public final class PathMarker {
    public static final PathMarker NONE = new PathMarker();

    private PathMarker() {
    }
}
