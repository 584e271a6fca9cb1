package app.media;

/**
 * Defaults of optional settings.
 */
public final class BuilderBase {
    private BuilderBase() {
    }

    /** The value, or the default where it is null. */
    public static int valueOrDefault(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }
}
