package app.media;

/**
 * A key that a BooleanEvaluator gives a value for.
 */
public final class Scope4 {
    public final String name;

    public Scope4(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
