package app.media;

/**
 * A number in a filter expression; read as a string, it is its decimal text.
 */
public class NumberValue extends MatchValue {
    public final Number value;

    public NumberValue(Number value) {
        this.value = value;
    }

    @Override
    public StringMatchValue asString() {
        return new StringMatchValue(value.toString());
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
