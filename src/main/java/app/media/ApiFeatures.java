package app.media;

/** Makes the features of service APIs. */
public final class ApiFeatures {
    private ApiFeatures() {
    }

    public static ApiFeature create(String name, long version) {
        return new ApiFeature(name, version);
    }
}
