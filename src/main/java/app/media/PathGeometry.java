package app.media;

import java.util.List;

/**
 * A path shape: its fill type (1 even-odd, 0 winding) and its segments in order.
 */
public final class PathGeometry extends PaintOp implements PathSource {
    public final int fillType;
    public final List operations;

    public PathGeometry(int fillType, List operations) {
        this.fillType = fillType;
        this.operations = operations;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathGeometry)) {
            return false;
        }
        PathGeometry geometry = (PathGeometry) other;
        return fillType == geometry.fillType && Checks.areEqual(operations, geometry.operations);
    }

    @Override
    public int hashCode() {
        return fillType * 31 + HashUtils.hashOrZero(operations);
    }
}
