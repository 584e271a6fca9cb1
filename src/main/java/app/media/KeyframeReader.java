package app.media;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Reads one keyframe of an animation's JSON: its start frame (t), start and end values (s, e), the easing
 * out of it and into the next (o, i: control points), whether it holds its value (h: 1) and the tangents of
 * a point's motion path (to, ti).
 */
public final class KeyframeReader {
    public static final StringEncoder pointNames = StringEncoder.fromStrings("t", "s", "e", "o", "i", "h", "to", "ti");
    private static final Interpolator LINEAR = new LinearInterpolator();
    /** A held value jumps at the next keyframe: no easing reaches it before then. */
    private static final Interpolator HOLD = input -> 0.0f;

    private KeyframeReader() {
    }

    /**
     * An animated keyframe is an object of the names above; any other is one value that holds throughout.
     * The flag asks for one easing for each axis, which this reader does not tell apart.
     */
    public static Keyframe parseKeyframe(ParseContext context, AnimatedValueParser valueParser, AnimationJsonReader reader, float scale, boolean animated, boolean flag) {
        if (!animated) {
            return new Keyframe(valueParser.parseValue(reader, scale));
        }
        Float startFrame = null;
        Object startValue = null;
        Object endValue = null;
        PointF easeOut = null;
        PointF easeIn = null;
        boolean hold = false;
        PointF pathOut = null;
        PointF pathIn = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(pointNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parseValue(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parseValue(reader, scale);
                    break;
                case 3:
                    easeOut = JsonValueParser.readPoint(reader, 1.0f);
                    break;
                case 4:
                    easeIn = JsonValueParser.readPoint(reader, 1.0f);
                    break;
                case 5:
                    hold = reader.nextDouble() == 1.0;
                    break;
                case 6:
                    pathOut = JsonValueParser.readPoint(reader, scale);
                    break;
                case 7:
                    pathIn = JsonValueParser.readPoint(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = HOLD;
        } else if (easeOut != null && easeIn != null) {
            interpolator = new PathInterpolator(clamp(easeOut.x), easeOut.y, clamp(easeIn.x), easeIn.y);
        } else {
            interpolator = LINEAR;
        }
        Keyframe keyframe = new Keyframe(context, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathOut = pathOut;
        keyframe.pathIn = pathIn;
        return keyframe;
    }

    // The control points' x must lie within [0, 1] for an easing curve.
    private static float clamp(float x) {
        return Math.max(0.0f, Math.min(1.0f, x));
    }
}
