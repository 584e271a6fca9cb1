package app.media;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * One keyframe of an animated property: the value it starts from and the value it ends at, the frames it
 * starts and ends at (startPath, endPath; null where not known), how it eases between them, and the tangents
 * of a point's motion path (null for none). A static keyframe holds one value.
 */
public class Keyframe {
    public final ParseContext context;
    public Object startValue;
    public Object endValue;
    public Object startPath;
    public Object endPath;
    public final Interpolator interpolator;
    public PointF pathOut;
    public PointF pathIn;

    public Keyframe(ParseContext context, Object startValue, Object endValue, Interpolator interpolator, Float startFrame, Float endFrame) {
        this.context = context;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startPath = startFrame;
        this.endPath = endFrame;
    }

    /** A keyframe of numbers from startFrame to endFrame, eased by the interpolator (none: the value holds). */
    public Keyframe(Interpolator interpolator, ParseContext context, float startFrame, float startValue, float endValue, float endFrame) {
        this(context, startValue, endValue, interpolator, startFrame, endFrame);
    }

    /** A value that does not change: it holds from the first frame to the last. */
    public Keyframe(Object value) {
        this(null, value, value, null, -Float.MAX_VALUE, Float.MAX_VALUE);
    }
}
