package app.media;

/**
 * A leaf rule condition: it compares values that it reads from the evaluation context.
 */
public interface Condition extends RuleCondition {
    @Override
    boolean matches(EvalContext context);
}
