package app.media;

import java.util.List;

/** Holds when any of its conditions holds. */
public final class ArrayCondition implements RuleCondition {
    public final List<RuleCondition> conditions;

    public ArrayCondition(List<RuleCondition> conditions) {
        this.conditions = conditions;
    }

    @Override
    public boolean matches(EvalContext context) {
        for (RuleCondition condition : conditions) {
            if (condition.matches(context)) {
                return true;
            }
        }
        return false;
    }
}
