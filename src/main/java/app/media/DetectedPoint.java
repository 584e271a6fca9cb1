package app.media;

import android.graphics.PointF;

/** A point that a detector found on a detection. */
public final class DetectedPoint {
    public final PointF position;

    public DetectedPoint(PointF position) {
        this.position = position;
    }
}
