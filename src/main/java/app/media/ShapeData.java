package app.media;

import java.util.List;

/**
 * An animated point read as a path for each axis (either may be null): it has no list of point keyframes of its own,
 * and it is static when both its paths are.
 */
public final class ShapeData extends ShapeContent {
    public final PathHolder startPath;
    public final PathHolder endPath;

    public ShapeData(PathHolder startPath, PathHolder endPath) {
        super(null);
        this.startPath = startPath;
        this.endPath = endPath;
    }

    @Override
    public List getKeyframes() {
        throw new UnsupportedOperationException("a point split by axis keeps its keyframes in its two paths");
    }

    @Override
    public boolean isStatic() {
        return (startPath == null || startPath.isStatic()) && (endPath == null || endPath.isStatic());
    }
}
