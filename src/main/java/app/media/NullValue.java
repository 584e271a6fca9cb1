package app.media;

/**
 * The literal null in a filter expression.
 */
public class NullValue extends MatchValue {

    @Override
    public String toString() {
        return "null";
    }
}
