package app.media;

import android.graphics.PointF;

/** One thing that a detector found in a frame: its id, position, size, contours and points. */
public final class Detection {
    public final PointF position;
    public final DetectedContour[] contours;
    public final DetectedPoint[] points;
    public final float width;
    public final float height;
    public final int id;

    public Detection(PointF position, DetectedContour[] contours, DetectedPoint[] points, float width, float height,
            int id) {
        this.position = position;
        this.contours = contours;
        this.points = points;
        this.width = width;
        this.height = height;
        this.id = id;
    }
}
