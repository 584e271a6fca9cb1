package app.media;

import java.util.List;

/** Holds when any of its conditions holds. */
public final class ArrayCondition implements Condition2 {
    public final List<Condition2> conditions;

    public ArrayCondition(List<Condition2> conditions) {
        this.conditions = conditions;
    }

    @Override
    public boolean matches(EvalContext context) {
        for (Condition2 condition : conditions) {
            if (condition.matches(context)) {
                return true;
            }
        }
        return false;
    }
}
