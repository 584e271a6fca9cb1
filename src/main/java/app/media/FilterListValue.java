package app.media;

/**
 * A list of values in a filter expression.
 */
public class FilterListValue extends MatchValue {
}
