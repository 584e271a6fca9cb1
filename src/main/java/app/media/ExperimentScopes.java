package app.media;

/** The parameter sets that the codec code reads its experiment values from. */
public final class ExperimentScopes {
    public static final ConfigKeys DEFAULT = ConfigKeys.DEFAULT;

    private ExperimentScopes() {
    }
}
