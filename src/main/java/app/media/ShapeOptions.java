package app.media;

/** How an animated point's values are read: a point, scaled. */
public final class ShapeOptions {
    public static final AnimatedValueParser VALUE_PARSER = (reader, scale) -> JsonValueParser.readPoint(reader, scale);

    private ShapeOptions() {
    }
}
