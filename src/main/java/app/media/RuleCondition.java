package app.media;

/**
 * A rule condition as the JSON readers build it: a leaf condition, or one that combines others. It is evaluated
 * against the values of an evaluation context.
 */
public interface RuleCondition {
    boolean matches(EvalContext context);
}
