package app.media;

/**
 * Base of the decoded values that carry a type description: one value, or a list of them.
 */
public abstract class GeoBase extends PairBase {
    public GeoBase() {}
}
