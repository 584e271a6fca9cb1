package app.media;

/**
 * A string in a filter expression.
 */
public class StringValue2 extends MatchValue {
    public final String value;

    public StringValue2(String value) {
        this.value = value;
    }

    @Override
    public StringValue2 asString() {
        return this;
    }

    @Override
    public String toString() {
        return value;
    }
}
