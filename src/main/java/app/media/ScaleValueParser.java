package app.media;

import android.graphics.PointF;

/** Reads a scale value: its x and y in percent (an array, or bare numbers), as factors times the given scale. */
public final class ScaleValueParser implements AnimatedValueParser {
    public static final ScaleValueParser INSTANCE = new ScaleValueParser();

    private ScaleValueParser() {
    }

    @Override
    public Object parseValue(AnimationJsonReader reader, float scale) {
        PointF point = JsonValueParser.readPoint(reader, scale);
        Scale value = new Scale();
        value.scaleX = point.x / 100.0f;
        value.scaleY = point.y / 100.0f;
        return value;
    }
}
