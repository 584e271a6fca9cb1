package unnamed;

/** Number helpers of the canvas layers. */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * The value that starts at {@code base} and moves by the span from {@code from} to {@code to}
     * times {@code fraction}: {@code base} at fraction 0, {@code base + to - from} at fraction 1.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return base + (to - from) * fraction;
    }
}
