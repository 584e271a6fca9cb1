package app.media;

/** Holds when its one condition does not. */
public final class SingleCondition implements RuleCondition {
    public final RuleCondition condition;

    public SingleCondition(RuleCondition condition) {
        this.condition = condition;
    }

    @Override
    public boolean matches(EvalContext context) {
        return !condition.matches(context);
    }
}
