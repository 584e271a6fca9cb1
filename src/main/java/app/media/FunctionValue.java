package app.media;

/**
 * A function call of a filter expression.
 */
public class FunctionValue extends MatchValue {
}
