package app.media;

/**
 * A key that a BooleanEvaluator gives a value for.
 */
public final class EvaluatorKey {
    public final String name;

    public EvaluatorKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
