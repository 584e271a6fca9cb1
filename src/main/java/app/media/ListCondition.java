package app.media;

import java.util.List;

/** Holds when every one of its conditions holds. */
public final class ListCondition implements RuleCondition {
    public final List<RuleCondition> conditions;

    public ListCondition(List<RuleCondition> conditions) {
        this.conditions = conditions;
    }

    @Override
    public boolean matches(EvalContext context) {
        for (RuleCondition condition : conditions) {
            if (!condition.matches(context)) {
                return false;
            }
        }
        return true;
    }
}
