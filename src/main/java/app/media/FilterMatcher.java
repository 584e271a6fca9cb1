package app.media;

/**
 * A comparison of a filter expression: whether the left value matches the right one in the
 * environment that the expression is evaluated in.
 */
public interface FilterMatcher {
    boolean matches(MatchValue left, MatchValue right, MatchEnvironment environment);
}
