package app.media;

/**
 * Feature switches of the media code. A gate read from a configuration source answers as
 * {@link ConfigEvaluator} does; a bare feature key is off unless the build turns it on. The native transcoder
 * is off: the app carries no native transcoding engine.
 */
public final class FeatureFlags {
    public static boolean nativeTranscoderEnabled = false;

    private FeatureFlags() {
    }

    public static boolean isEnabled(Object scope, Object config, int id) {
        return ConfigEvaluator.isEnabled(scope, config, id);
    }

    /** Whether a build-time feature key is on; none is. */
    public static boolean isEnabled(Object featureKey) {
        return false;
    }
}
