package app.media;

/**
 * The key of one of a host's options (a feature flag, a handler, a setting); keys are compared by
 * identity.
 */
public class FeatureFlagKey {
    public final int id;

    public FeatureFlagKey(int id) {
        this.id = id;
    }
}
