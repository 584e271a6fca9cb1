package app.media;

import java.util.List;

/** Holds when every one of its conditions holds. */
public final class ListCondition implements Condition2 {
    public final List<Condition2> conditions;

    public ListCondition(List<Condition2> conditions) {
        this.conditions = conditions;
    }

    @Override
    public boolean matches(EvalContext context) {
        for (Condition2 condition : conditions) {
            if (!condition.matches(context)) {
                return false;
            }
        }
        return true;
    }
}
