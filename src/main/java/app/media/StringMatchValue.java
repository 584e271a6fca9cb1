package app.media;

/**
 * A string in a filter expression.
 */
public class StringMatchValue extends MatchValue {
    public final String value;

    public StringMatchValue(String value) {
        this.value = value;
    }

    @Override
    public StringMatchValue asString() {
        return this;
    }

    @Override
    public String toString() {
        return value;
    }
}
