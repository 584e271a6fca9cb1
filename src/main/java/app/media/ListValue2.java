package app.media;

/**
 * A list of values in a filter expression.
 */
public class ListValue2 extends MatchValue {
}
