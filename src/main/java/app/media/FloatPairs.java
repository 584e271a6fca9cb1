package app.media;

/**
 * Two floats packed in one long: the first in the high 32 bits, the second in the low 32 bits.
 */
public final class FloatPairs {
    private FloatPairs() {
    }

    public static long packFloats(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    public static float secondOf(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
