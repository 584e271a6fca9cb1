package app.media;

/**
 * A boolean in a filter expression.
 */
public class BooleanValue extends MatchValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
