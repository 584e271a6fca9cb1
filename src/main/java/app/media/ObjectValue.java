package app.media;

/**
 * A value of the evaluated document in a filter expression: a list, map, string, number or boolean.
 */
public class ObjectValue extends MatchValue {
    private final Object value;

    public ObjectValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public ObjectValue asObject() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
