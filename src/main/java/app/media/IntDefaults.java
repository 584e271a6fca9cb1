package app.media;

/** The default mode that a MotionSensorManager is made with. */
public final class IntDefaults {
    public static final Integer defaultValue = 0;

    private IntDefaults() {
    }
}
