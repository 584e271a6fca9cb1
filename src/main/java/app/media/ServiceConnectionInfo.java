package app.media;

/**
 * What a remote service told its client when it connected: the API features it offers.
 */
public final class ServiceConnectionInfo {
    public final ApiFeature[] availableFeatures;

    public ServiceConnectionInfo(ApiFeature[] availableFeatures) {
        this.availableFeatures = availableFeatures;
    }
}
