package app.media;

import android.graphics.PointF;

/** A contour that a detector found on a detection: its points in order. */
public final class DetectedContour {
    public final PointF[] points;

    public DetectedContour(PointF[] points) {
        this.points = points;
    }
}
