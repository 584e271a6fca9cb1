package app.media;

import kotlin.math.MathKt;

/** Pixel sizes from scaled values. */
public final class PixelHelpers {
    private PixelHelpers() {
    }

    /** The nearest whole pixel, through Kotlin's roundToInt; a value that is not a number cannot be rounded. */
    public static int round(float value) {
        return MathKt.roundToInt(value);
    }
}
