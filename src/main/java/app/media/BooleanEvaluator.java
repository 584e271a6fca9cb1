package app.media;

/**
 * Gives the current value for a key, or null when it has none.
 */
public interface BooleanEvaluator {
    Object evaluate(EvaluatorKey key);
}
