package app.media;

/**
 * Two values that go together, such as a width and a height.
 */
public class FeatureEntry extends android.util.Pair {
    public FeatureEntry(Object first, Object second) {
        super(first, second);
    }
}
