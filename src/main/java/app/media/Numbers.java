package app.media;

/** Number conversions of boxed values. */
public final class Numbers {
    private Numbers() {
    }

    public static double asDouble(Object value) {
        return ((Number) value).doubleValue();
    }
}
