package app.media;

/**
 * Two values that go together, such as an offset's x and y.
 */
public final class ValuePair extends FeatureEntry {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
