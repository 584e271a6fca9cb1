package app.media;

/**
 * An animated point read as a path for each axis (either may be null): it has no list of point keyframes of its own,
 * so ShapeParser keeps it as it is.
 */
public final class ShapeData extends ShapeContent {
    public final PathHolder startPath;
    public final PathHolder endPath;

    public ShapeData(PathHolder startPath, PathHolder endPath) {
        super(null);
        this.startPath = startPath;
        this.endPath = endPath;
    }
}
