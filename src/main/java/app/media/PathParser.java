package app.media;

/**
 * Reads an animation's animated numbers: floats, in dp (times the screen's density) when asked, and opacities,
 * whole percents.
 */
public final class PathParser {
    private static final AnimatedValueParser FLOATS = (reader, scale) -> JsonValueParser.readFloat(reader) * scale;
    private static final AnimatedValueParser INTEGERS = (reader, scale) -> Math.round(JsonValueParser.readFloat(reader) * scale);

    private PathParser() {
    }

    public static AnimatedFloat parseAnimatable(ParseContext context, AnimationJsonReader reader, boolean inDp) {
        return new AnimatedFloat(KeyframeParser.parseKeyframes(context, FLOATS, reader, inDp ? ScaleUtil.scale() : 1.0f, false));
    }

    public static PathHolder parsePath(ParseContext context, AnimationJsonReader reader, boolean inDp) {
        return new PathHolder(KeyframeParser.parseKeyframes(context, FLOATS, reader, inDp ? ScaleUtil.scale() : 1.0f, false));
    }

    public static AnimatedOpacity parseSingle(ParseContext context, AnimationJsonReader reader) {
        return new AnimatedOpacity(KeyframeParser.parseKeyframes(context, INTEGERS, reader, 1.0f, false));
    }
}
