package app.media;

/**
 * A class in a filter expression, the type that a type matcher compares a value's class with
 * (this package's, not java.lang's ClassValue).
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
