package app.media;

/** Pixel sizes from scaled values. */
public final class PixelHelpers {
    private PixelHelpers() {
    }

    /** The nearest whole pixel; a value that is not a number cannot be rounded. */
    public static int round(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
