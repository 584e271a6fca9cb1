package app.media;

/** The null literal of a filter expression. */
public class NullValue extends MatchValue {
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public String toString() {
        return "null";
    }
}
