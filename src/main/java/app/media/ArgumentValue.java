package app.media;

/**
 * An argument of a filter expression: the pattern, by its text, that a string is matched against.
 */
public class ArgumentValue extends MatchValue {
    public final String name;

    public ArgumentValue(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
