package X;

/**
 * An optional level that holds nothing.
 */
public final class GeoValue extends PairBase {
    public final OptionalType type;

    public GeoValue(OptionalType type) {
        this.type = type;
    }
}
