package app.media;

/**
 * A class in a filter expression, the type that a value is checked against.
 */
public class ClassValue extends MatchValue {
    public final Class<?> value;

    public ClassValue(Class<?> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.getName();
    }
}
