package app.media;

/** Packed colour values: the 32-bit ARGB colour in the high half, the sRGB colour space (0) in the low. */
public final class ColorFactory {
    private ColorFactory() {
    }

    public static long fromArgb(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
