package app.media;

/**
 * A rule condition that is evaluated against the values of an evaluation context.
 */
public interface Condition {
    boolean matches(EvalContext context);
}
