package app.media;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * A keyframe of a point that moves along a path: the path from its start point to its end point, curved by
 * the keyframe's tangents (a straight line without them). Remade when its end is linked (computePath).
 */
public final class KeyframeHolder extends Keyframe {
    public Path path;

    public KeyframeHolder(ParseContext context, Keyframe keyframe) {
        super(context, keyframe.startValue, keyframe.endValue, keyframe.interpolator, (Float) keyframe.startPath, (Float) keyframe.endPath);
        this.pathOut = keyframe.pathOut;
        this.pathIn = keyframe.pathIn;
        computePath();
    }

    public void computePath() {
        if (!(startValue instanceof PointF) || !(endValue instanceof PointF) || startValue.equals(endValue)) {
            path = null;
            return;
        }
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        Path made = new Path();
        made.moveTo(start.x, start.y);
        if (pathOut != null && pathIn != null && (pathOut.length() != 0.0f || pathIn.length() != 0.0f)) {
            made.cubicTo(start.x + pathOut.x, start.y + pathOut.y, end.x + pathIn.x, end.y + pathIn.y, end.x, end.y);
        } else {
            made.lineTo(end.x, end.y);
        }
        path = made;
    }
}
