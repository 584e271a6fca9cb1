package app.media;

/**
 * The host options of the surface components: a handler to run on, and whether their thread is a
 * high-priority one or one of its own per instance.
 */
public final class SurfaceFeatureFlags {
    public static final FeatureFlagKey HANDLER = new FeatureFlagKey(0);
    public static final FeatureFlagKey HIGH_PRIORITY_THREAD = new FeatureFlagKey(1);
    public static final FeatureFlagKey PER_INSTANCE_THREAD = new FeatureFlagKey(2);

    private SurfaceFeatureFlags() {
    }
}
