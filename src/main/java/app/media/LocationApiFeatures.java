package app.media;

/**
 * The location service's API features that its client looks for.
 */
public final class LocationApiFeatures {
    /** The last location is asked for with a tag (LocationClient.getLastLocation). */
    public static final ApiFeature TAGGED_LAST_LOCATION = ApiFeatures.create("tagged_last_location", 1);

    private LocationApiFeatures() {
    }
}
